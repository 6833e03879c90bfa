/*
 * Resolves a playable stream for a game as an Observable of PlaybackData by choosing between a DAI
 * lookup and a Falcon lookup from the game's state and feature flags. getPlaybackUrl picks the
 * path. The DAI path maps its response and falls back to Falcon when the mapped data lacks what
 * playback needs, or when the request fails with a non-401 HTTP error. Both paths fail at once
 * with CredentialsError on an empty access token, and each request builds a fresh
 * MediaPlaybackImpl with that token.
 */
package com.dalrira.milb.domain.paywall

import android.accounts.NetworkErrorException

import com.dalrira.milb.BuildConfig
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.remote.MediaPlaybackAPI
import com.dalrira.milb.data.remote.MediaPlaybackImpl
import com.dalrira.milb.model.epgmodels.PlaybackData
import com.dalrira.milb.model.epgmodels.SimplePlaybackData
import com.dalrira.milb.model.scoreboardmodel.DetailedGameState
import com.dalrira.milb.ui.epg.GameVideoEntry
import com.dalrira.milb.utility.BadResponseException
import com.dalrira.milb.utility.DaiPlaybackDataNetworkMapper

import io.reactivex.Observable

import retrofit2.HttpException

class CommerceAndMediaManager {


    private val mediaPlaybackBaseUrl = ConfigValue.MEDIA_SERVICES_URL.string()

    /**
     * Fixed per instance by the build flag, so production and non-production builds call different
     * DAI hosts.
     */
    private val daiMediaPlaybackBaseUrl =
        if (BuildConfig.IS_USING_PROD_API) "https://dai.tv.streaming.example/" else "https://dai.tv-npd.streaming.example/"
    private val daiNetworkdataMapper = DaiPlaybackDataNetworkMapper()

    fun getPlaybackUrlEndpointUrl(gamePK: String): String = MediaPlaybackAPI.getPlaybackUrlEndpoint(mediaPlaybackBaseUrl, gamePK)

    fun getPlaybackUrl(game: GameVideoEntry, accessToken: String): Observable<PlaybackData> {
        // A matchup title of exactly "DAI_TEST" forces the DAI path regardless of game state or
        // flags.
        val shouldUseDAIPlayback = game.matchupTitle == "DAI_TEST" || shouldPlayDai(game.detailedState)
        return if (shouldUseDAIPlayback) {
            // A null contentId is passed on as an empty string.
            getDAIPlaybackInfo(game.gamePk, game.contentId.orEmpty(), accessToken)
        } else {
            getFalconPlaybackUrl(game.gamePk, accessToken)
        }
    }

    private fun getFalconPlaybackUrl(gamePK: String, accessToken: String): Observable<PlaybackData> = when {
        accessToken.isEmpty() -> Observable.error(CredentialsError("cred failure"))
        else -> {
            MediaPlaybackImpl(mediaPlaybackBaseUrl, accessToken)
                .getPlaybackUrl(gamePK)
                .flatMap {
                    when {
                        // A null success counts as failure, since only true passes this check.
                        it.success != true -> Observable.error(NetworkErrorException("Unsuccessful response message: ${it.message} code: ${it.errorCode}"))
                        else -> {
                            // Only the first data entry's value is used; a null data list or null
                            // value becomes a BadResponseException.
                            it.data?.get(0)?.value?.let { value ->
                                Observable.just(SimplePlaybackData(value))
                            } ?: Observable.error(BadResponseException("Invalid response data: $it"))
                        }
                    }
                }
        }
    }

    private fun getDAIPlaybackInfo(gamePK: String, contentId: String, accessToken: String): Observable<PlaybackData> {
        return when {
            accessToken.isEmpty() -> Observable.error(CredentialsError("cred failure"))
            else -> {
                MediaPlaybackImpl(daiMediaPlaybackBaseUrl, accessToken)
                    .getPlaybackInfoForDAI(gamePK, contentId)
                    .flatMap { dAIPlaybackInfoNetworkResponse ->
                        val daiData = daiNetworkdataMapper.from(dAIPlaybackInfoNetworkResponse)
                        // Falls back to Falcon on an outage, on a live stream with no asset key,
                        // or on a non-live stream with a blank video id or a cmsId of -1;
                        // otherwise the mapped DAI data is emitted as is.
                        when {
                            daiData.gameOutage -> getFalconPlaybackUrl(gamePK, accessToken)
                            daiData.isLive && daiData.assetKey.isEmpty() -> getFalconPlaybackUrl(gamePK, accessToken)
                            daiData.isLive.not() && (daiData.videoId.isBlank() || daiData.cmsId == -1) -> getFalconPlaybackUrl(gamePK, accessToken)
                            else -> Observable.just(daiData)
                        }
                    }
                    .onErrorResumeNext { it: Throwable ->
                        when {
                            // Only HTTP errors other than 401 fall back to Falcon; a 401 and any
                            // non-HTTP error are re-emitted unchanged.
                            it is HttpException && it.code() != 401 -> getFalconPlaybackUrl(gamePK, accessToken)
                            else -> Observable.error(it)
                        }
                    }
            }
        }
    }

    private fun shouldPlayDai(detailedState: DetailedGameState?): Boolean {
        // WARMUP and INPROGRESS read the live flag, FINAL reads the VOD flag, and null or any
        // other state gives false.
        return when (detailedState) {
            DetailedGameState.WARMUP,
            DetailedGameState.INPROGRESS -> ConfigValue.FEATURE_FLAG_DAI_LIVE_STREAM_ENABLED.boolean()
            DetailedGameState.FINAL -> ConfigValue.FEATURE_FLAG_DAI_VOD_STREAM_ENABLED.boolean()
            else -> false
        }
    }
}
