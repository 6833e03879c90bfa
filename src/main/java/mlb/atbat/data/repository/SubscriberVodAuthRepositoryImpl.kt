/*
 * Authenticates subscriber video-on-demand requests against a caller-supplied auth URL. Each
 * request sends the user's access token when `userInfo` has one, and otherwise a receipt token
 * wrapped around `ability.token`. `authenticateForUrl` pulls the playback URL out of the
 * response's name/value data. `authenticateForDaiSession` turns a DAI content response into live,
 * archived or unavailable ad-insertion parameters. Errors in the URL path reach the caller. In the
 * DAI path, any failure other than cancellation becomes `Unavailable`.
 */
package mlb.atbat.data.repository

import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import mlb.atbat.data.model.SubscriberVodAuthResponse
import mlb.atbat.data.model.dai.DaiContentResponse
import mlb.atbat.data.network.NetworkService
import mlb.atbat.data.network.StandaloneGoogleDaiApi
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.Ability
import mlb.atbat.domain.model.BearerToken
import mlb.atbat.domain.model.SubscriberVodResult
import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.repository.SubscriberVodAuthRepository

internal class SubscriberVodAuthRepositoryImpl(
    private val networkService: NetworkService,
    private val standaloneGoogleDaiApi: StandaloneGoogleDaiApi
) : SubscriberVodAuthRepository {

    override suspend fun authenticateForUrl(
        authUrl: String,
        ability: Ability
    ): SubscriberVodResult {
        // The token type depends only on whether `userInfo` and its access token are present, so a
        // signed-out user still authenticates with the receipt token.
        val response: SubscriberVodAuthResponse = networkService.getAuthenticatedUrl(
            url = authUrl,
            accessToken = (ability.userInfo?.accessToken
                ?: BearerToken.ReceiptToken(ability.token)),
            type = SubscriberVodAuthResponse::class.java,
        )
        // Null text fields become empty strings. A response without a data entry named
        // `URL_DATA_NAME` throws `IOException` even when `success` is true.
        return SubscriberVodResult(
            success = response.success,
            id = response.id.orEmpty(),
            message = response.message.orEmpty(),
            errorCode = response.errorCode.orEmpty(),
            url = response.data?.find { it.name == URL_DATA_NAME }?.value
                ?: throw IOException("No url returned")
        )
    }

    override suspend fun authenticateForDaiSession(
        authUrl: String,
        ability: Ability
    ): GoogleDaiParameters =
        runCatching {
            // The `dai-ready` header, set to "true", is passed as an extra header pair after the
            // named arguments.
            val response = networkService.getAuthenticatedObject<DaiContentResponse>(
                url = authUrl,
                accessToken = (ability.userInfo?.accessToken
                    ?: BearerToken.ReceiptToken(ability.token)),
                type = DaiContentResponse::class.java,
                DAI_READY_HEADER_KEY to "true"
            )
            val dai = response.dai
            // This is null when the response lists no CDNs, so the stream parameters below then
            // carry no playback token.
            val tokenPair = response.toPlaybackToken()
            // Order matters. A disabled DAI or a GAM outage wins even when an asset key is
            // present, and returns `dai.url` as the fallback. An asset key wins over archived
            // identifiers.
            when {
                !dai.enabled -> GoogleDaiParameters.Unavailable(
                    reason = MediaPlaybackException.GenericError("DAI is not enabled", null),
                    fallbackUrl = dai.url,
                )
                dai.gamOutage -> GoogleDaiParameters.Unavailable(
                    reason = MediaPlaybackException.GenericError("GAM outage", null),
                    fallbackUrl = dai.url,
                )
                !dai.assetKey.isNullOrBlank() -> GoogleDaiParameters.StandaloneLive(
                    assetKey = dai.assetKey,
                    playbackToken = tokenPair
                )
                // Both identifiers are required. For example, cmsId 0 with a videoId, or cmsId 5
                // with a blank videoId, falls through to the unavailable branch.
                dai.cmsId > 0 && !dai.videoId.isNullOrBlank() -> GoogleDaiParameters.StandaloneArchived(
                    cmsId = dai.cmsId.toString(),
                    videoId = dai.videoId,
                    playbackToken = tokenPair
                )
                else -> GoogleDaiParameters.Unavailable(
                    reason = MediaPlaybackException.GameStreamDataError("Ad engine identifiers not available", null),
                    fallbackUrl = dai.url,
                )
            }
        }.getOrElse { throwable ->
            if (throwable is CancellationException) throw throwable
            // Cancellation is rethrown just above so the coroutine still stops. Every other
            // throwable, including network failures, is wrapped as the unavailable reason.
            GoogleDaiParameters.Unavailable(throwable)
        }

    // Uses the token of the first CDN, if any, as the playback token header.
    private fun DaiContentResponse.toPlaybackToken(): Pair<String, String>? =
        dai.cdns.firstOrNull()?.let { cdn ->
            PLAYBACK_TOKEN_KEY to cdn.token
        }

    private companion object {
        const val DAI_READY_HEADER_KEY = "dai-ready"
        const val PLAYBACK_TOKEN_KEY = "x-cdn-token"
    }
}
