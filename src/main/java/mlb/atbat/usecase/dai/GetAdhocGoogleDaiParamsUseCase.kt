/*
 * Authenticates an auth URL for a DAI session using the user's first SVOD ability, which comes
 * from the ability lookup with fallback.
 */
package mlb.atbat.usecase.dai

import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.repository.SubscriberVodAuthRepository
import mlb.atbat.usecase.UserAbility

class GetAdhocGoogleDaiParamsUseCase(
    private val svodRepository: SubscriberVodAuthRepository,
    private val userAbility: UserAbility
) {

    suspend operator fun invoke(authUrl: String?): GoogleDaiParameters {
        val ability = userAbility.getOrFallback(AbilityRequest.Svod()).firstOrNull()
        val params = authUrl?.let { url -> ability?.let { svodRepository.authenticateForDaiSession(url, it) } }

        // A missing URL, a missing ability or a null repository answer all yield Unavailable with
        // a NoAbility reason, even when only the URL is absent.
        return params ?: GoogleDaiParameters.Unavailable(
            MediaPlaybackException.NoAbility(
                "No SVOD ability"
            )
        )
    }
}
