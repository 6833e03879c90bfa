/*
 * Plays a DAI stream through the shared video viewer base. It supplies the layout, a model read
 * from the fragment arguments, an HTTP client that adds a CDN token cookie, and an IMA server-side
 * ad loader. When the player reports a bad HTTP status or a missing file, playback moves to the
 * model's fallback URL unless that URL is already current, and Conviva is told about the new
 * request. Any other error shows a retry dialog.
 */
package com.dalrira.milb.ui.epg

import android.content.Context
import android.os.Bundle
import androidx.media3.common.AdViewProvider
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.ima.ImaServerSideAdInsertionMediaSource
import com.dalrira.milb.R
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.model.epgmodels.DaiVideoPlaybackModel
import com.dalrira.milb.model.epgmodels.VideoPlaybackModel
import com.dalrira.milb.utility.createPlayerErrorDialog
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class DaiVideoViewerFragment : BaseVideoViewerFragment() {
    override val fragmentLayoutRes = R.layout.video_view_layout
    override val playerViewIdRes = R.id.video_viewer
    /**
     * Casts again on every read, so it throws ClassCastException if the base holds a model that is
     * not a DaiVideoPlaybackModel.
     */
    private val daiPlaybackInfo get() = playbackInfo as DaiVideoPlaybackModel

    override fun readModelFromArguments(fragmentArguments: Bundle) =
        VideoPlaybackModel.daiPlaybackModelFromBundle(fragmentArguments)

    override fun createOkHttpClient(): OkHttpClient {
        // The token is read through daiPlaybackInfo as each request is sent, not when the client
        // is built. addHeader adds an x-cdn-token Cookie header beside any existing one rather
        // than replacing it.
        val cdnsTokenInterceptor = Interceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .addHeader("Cookie", "x-cdn-token=${daiPlaybackInfo.cdnsToken}")
                    .build()
            )
        }

        // Interceptors run in the order they are added, so the logging interceptor sees the token
        // cookie but not the user agent header added after it.
        return DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(cdnsTokenInterceptor)
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor())
            .build()
    }

    override fun createAdsLoader(
        context: Context,
        adViewProvider: AdViewProvider
    ): ImaServerSideAdInsertionMediaSource.AdsLoader {
        return ImaServerSideAdInsertionMediaSource.AdsLoader.Builder(context, adViewProvider)
            .build()
    }

    override fun setupPlaybackProgressEvents(
        player: ExoPlayer,
        playbackInfo: VideoPlaybackModel
    ) {
        // No progress events are set up for DAI playback.
    }

    override fun onExoPlayerError(error: PlaybackException) {
        // The base handling runs first, and then this decides between the fallback and the dialog.
        super.onExoPlayerError(error)
        // For example, a 404 on the primary stream gives ERROR_CODE_IO_BAD_HTTP_STATUS and
        // switches to fallbackUrl. The same error when currentPlaybackUrl already equals
        // fallbackUrl shows the dialog instead.
        if (daiPlaybackInfo.fallbackUrl != currentPlaybackUrl &&
            shouldSwitchSourceBecauseOfError(error)
        ) {
            // With no player, neither the fallback nor the dialog happens.
            exoPlayer?.let { requestPlayFallback(it, daiPlaybackInfo) }
        } else {
            createPlayerErrorDialog(
                requireContext(),
                titleString = R.string.dialog_error_message_failed_to_play,
                messageString = R.string.dialog_error_message_please_try_again,
                listener = this
            )
        }
    }

    private fun requestPlayFallback(
        exoPlayer: ExoPlayer,
        playbackInfo: DaiVideoPlaybackModel
    ) {
        requestPlayback(exoPlayer, playbackInfo.fallbackUrl)
        // Reports the fallback as a new playback request so analytics follows the switched stream.
        // The frame rate is null when the player has no video format.
        viewModel.convivaManager.reportPlaybackRequested(
            streamUrl = playbackInfo.fallbackUrl.toString(),
            gamePk = playbackInfo.gamePK,
            matchupTitle = playbackInfo.matchup,
            gameDate = playbackInfo.gameDate,
            isLive = playbackInfo.isLive,
            viewerId = viewModel.userId,
            duration = exoPlayer.duration,
            frameRate = exoPlayer.videoFormat?.frameRate?.toInt()
        )
    }

    /**
     * Only these two I/O codes lead to the fallback. Decoder errors and other network errors go to
     * the error dialog.
     */
    private fun shouldSwitchSourceBecauseOfError(error: PlaybackException) =
        error.errorCode == PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS || error.errorCode == PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND
}
