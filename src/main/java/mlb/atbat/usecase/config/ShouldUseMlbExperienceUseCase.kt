/*
 * Decides whether playback uses the MLB streaming experience, with a separate answer for
 * audio-only playback. The first call in either mode runs fetchExperience. That method prefers the
 * remote-config streaming service value and, when that is unknown, falls back to the content
 * repository's service selection and session features. Both answers are cached in nullable fields,
 * so later calls return without refetching. Any failure during the fetch caches false for both.
 */
package mlb.atbat.usecase.config

import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.domain.model.media.Experience
import mlb.atbat.domain.model.media.SessionFeature
import mlb.atbat.domain.repository.ContentRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import timber.log.Timber

class ShouldUseMlbExperienceUseCase(
    private val remoteConfigRepository: RemoteConfigRepository,
    private val contentRepository: ContentRepository,
) {
    /**
     * Null means not yet fetched; fetchExperience sets it and nothing clears it, so the first
     * result lasts for this instance.
     */
    private var shouldUseMlbExperience: Boolean? = null
    private var shouldUseMlbExperienceForAudio: Boolean? = null

    suspend operator fun invoke(audioOnly: Boolean = false): Boolean {
        if (!audioOnly) {
            shouldUseMlbExperience?.let {
                return it
            } ?: run {
                return fetchExperience()
            }
        } else {
            // The fetch fills both fields; its return value is ignored here because the audio
            // answer lives in the other field.
            if (shouldUseMlbExperienceForAudio == null) {
                fetchExperience()
            }
            return shouldUseMlbExperienceForAudio ?: false
        }
    }

    private suspend fun fetchExperience(): Boolean {
        try {
            Timber.tag("GSTREAM").d("[DM5] attempting to get experience string")
            val experience =
                remoteConfigRepository
                    .getString(FirebaseFeature.STREAMING_SERVICE)
                    .let { Experience.fromString(it) }
            // A known remote value sets both flags alike: MLB gives true and true, and any other
            // known value gives false and false.
            if (experience != Experience.UNKNOWN) {
                shouldUseMlbExperience = experience == Experience.MLB
                shouldUseMlbExperienceForAudio = experience == Experience.MLB
            } else {
                shouldUseMlbExperience = contentRepository.getServiceSelection() == Experience.MLB
                val sessionFeatures = contentRepository.getSessionFeatures()
                // MLB users get MLB audio unless flagged for legacy audio; others only when flagged for MLB audio
                shouldUseMlbExperienceForAudio = shouldUseMlbExperience?.let {
                    if (it) {
                        !sessionFeatures.contains(SessionFeature.LEGACY_AUDIO)
                    } else {
                        sessionFeatures.contains(SessionFeature.MLB_AUDIO)
                    }
                }
            }
        } catch (throwable: Throwable) {
            Timber
                .tag("GSTREAM").e(throwable, "Unable to fetch the streaming experience, defaulting to DSS")
            // These cached falses mean a failed fetch is not retried on later calls.
            shouldUseMlbExperience = false
            shouldUseMlbExperienceForAudio = false
        }
        Timber
            .tag("GSTREAM")
            .d(
                "[DM5] is user using mlb experience: all: $shouldUseMlbExperience, " +
                    "audio: $shouldUseMlbExperienceForAudio"
            )
        return shouldUseMlbExperience ?: throw Exception("This should not be possible, shouldUseMlbExperience was not set")
    }
}
