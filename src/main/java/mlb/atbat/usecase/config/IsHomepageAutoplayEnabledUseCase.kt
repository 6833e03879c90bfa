/*
 * Decides whether homepage autoplay should run. The preference key name comes from a named
 * resource, and autoplay is on only when the remote flag is enabled and the user's preference is
 * true.
 */
package mlb.atbat.usecase.config

import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.enumerable.NamedResource
import mlb.atbat.domain.repository.PreferencesRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import mlb.atbat.domain.repository.ResourceRepository
import timber.log.Timber

@OpenForTesting
class IsHomepageAutoplayEnabledUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val preferencesRepository: PreferencesRepository,
    private val resourceRepository: ResourceRepository
) {

    operator fun invoke(): Boolean {
        val preferenceKey = resourceRepository.getString(NamedResource.HOMEPAGE_AUTOPLAY_PREF)
        // Without the key the preference can't be read, so autoplay is reported off.
        if (preferenceKey == null) {
            Timber.w("Homepage Autoplay: Resource not found")
            return false
        }
        // The && short-circuits, so the preference is read only when the remote flag is on, and an
        // unset preference counts as true.
        return remoteConfigRepository.isFeatureEnabled(FirebaseFeature.HOMEPAGE_AUTOPLAY) &&
            preferencesRepository.get(preferenceKey, true, Boolean::class)
    }
}
