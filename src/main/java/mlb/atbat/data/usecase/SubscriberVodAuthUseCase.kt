/*
 * Fetches the playback URL for a subscription video and returns it as a Resource, turning failures
 * into error Resources. It first takes the first Svod ability from userAbility. It then passes
 * that ability with the authentication URL to the repository, and maps both rejected responses and
 * caught exceptions onto MediaPlaybackException types.
 */
package mlb.atbat.data.usecase

import java.io.IOException
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.exception.NetworkException
import mlb.atbat.domain.exception.NotLoggedIn
import mlb.atbat.domain.model.AbilityRequest
import mlb.atbat.domain.repository.SubscriberVodAuthRepository
import mlb.atbat.usecase.UserAbility
import mlb.atbat.util.Resource
import timber.log.Timber

class SubscriberVodAuthUseCase(
    private val svodRepository: SubscriberVodAuthRepository,
    private val userAbility: UserAbility
) {
    suspend fun fetchPlaybackUrl(authenticationUrl: String): Resource<String> {
        return try {
            val svodAbility =
                checkNotNull(userAbility.getOrFallback(abilityRequest = AbilityRequest.Svod()).firstOrNull()) {
                    throw MediaPlaybackException.NoAbility("User does not have access")
                }

            val authResult = svodRepository.authenticateForUrl(authenticationUrl, svodAbility)

            // A response only counts as success when the flag is set and the URL is non-empty. A
            // successful flag with an empty URL takes the error branch.
            if (authResult.success && authResult.url.isNotEmpty()) {
                val vodDataUrl = authResult.url
                Timber.d("SVod Playback URL received: $vodDataUrl")
                Resource.success(vodDataUrl)
            } else {
                Timber.e(
                    "SVOD Auth Error - Code:${authResult.errorCode} Message:${authResult.message} Id:${authResult.id}"
                )
                Resource.error(
                    MediaPlaybackException.GameStreamDataError(
                        errorCause = "Unable to start svod playback received code: ${authResult.errorCode}: ${authResult.message}",
                        cause = null
                    )
                )
            }
        } catch (e: Exception) {
            // IOException and NetworkException become UnexpectedError, keeping the original as
            // cause. NotLoggedIn becomes NoAbility. Any other exception is wrapped unchanged.
            when (e) {
                is IOException,
                is NetworkException -> Resource.error(
                    MediaPlaybackException.UnexpectedError(
                        errorCause = "Unable to retrieve SVOD playback url, network error or malformed data",
                        cause = e
                    )
                )
                is NotLoggedIn -> Resource.error(
                    MediaPlaybackException.NoAbility(
                        errorCause = "Not currently logged in or session has expired"
                    )
                )
                else -> Resource.error(
                    e
                )
            }
        }
    }
}
