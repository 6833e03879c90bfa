package mlb.atbat.media

import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import timber.log.Timber

/**
 * This class is responsible for managing the initialization of any MLB media service.
 * In the scenario where we can run MLB-flavored media, the device must be registered through the content repository.
 */
class MediaServiceManager(
    private val shouldUseMlbExperienceUseCase: ShouldUseMlbExperienceUseCase,
    private val contentRepository: ContentRepository
) {

    companion object {
        private const val TAG = "GSTREAM:DM5"
    }

    suspend fun initialize() {
        // When the MLB experience is off, initialize returns without touching any existing
        // registration.
        if (!shouldUseMlbExperienceUseCase()) {
            Timber.tag(TAG).i("Using DSS for media, no initialization needed")
            return
        }

        Timber.tag(TAG).i("Initializing the MLB media experience")
        // Unlike refresh, a failed registration here propagates to the caller.
        contentRepository.registerDevice()
    }

    suspend fun refresh() {
        // Order matters: hasExistingRegistration is consulted only when the MLB experience check
        // returns false.
        when {
            // Initialize the MLB media experience if we're being currently served.
            shouldUseMlbExperienceUseCase() -> {
                Timber.tag(TAG).i("Refreshing MLB media experience registration")
                try {
                    contentRepository.registerDevice()
                } catch (ex: Exception) {
                    // Swallow any exception; a failed registration is only logged.
                    Timber.tag(TAG).e(ex, "FAILED TO REFRESH DM5 REGISTRATION")
                }
            }

            // If we've been served before, update any prior registrations.
            contentRepository.hasExistingRegistration() -> {
                // Reached only when the MLB experience is off, yet an existing registration is
                // still renewed.
                Timber.tag(TAG).i("Refreshing MLB media experience registration")
                try {
                    contentRepository.registerDevice()
                } catch (ex: Exception) {
                    // Swallow any exception; a failed registration is only logged.
                    Timber.tag(TAG).e(ex, "FAILED TO REFRESH DM5 REGISTRATION")
                }
            }

            // Using DSS for media, there is no registration of any form.
            else -> Timber.tag(TAG).i("Using DSS for media, no initialization needed")
        }
    }
}
