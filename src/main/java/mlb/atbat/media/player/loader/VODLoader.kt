/*
 * Loads video-on-demand streams with IMA ads. loadStream stores the analytics context, attaches
 * analytics listeners, and then either sends the stream to an active cast session or builds a
 * media source and prepares the local player. getMediaSource builds a bandwidth-metered data
 * source, replaces the previous IMA ads loader, and adds an ad tag unless the stream skips
 * prerolls. The analytics context must be set before setupListeners reads it, which loadStream
 * ensures. selectTrack does nothing for these streams.
 */
package mlb.atbat.media.player.loader

import android.content.Context
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.MimeTypes
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.job
import mlb.atbat.analytics.ConvivaTagUtils
import mlb.atbat.core.R
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.ima.DeviceType
import mlb.atbat.domain.model.ima.ImaSource
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.CastManager
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.media.player.listener.ConvivaAnalyticsListener
import mlb.atbat.media.player.listener.MediaPlayerListener
import mlb.atbat.media.player.listener.VodAnalyticsListener
import mlb.atbat.usecase.ImaUriBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import kotlin.coroutines.coroutineContext

/**
 * selectedTeam is evaluated each time an ad tag is built, so the current team is used; without it
 * the value "mlb" is used.
 */
class VODLoader(
    private val context: Context,
    private val castManager: CastManager?,
    private val selectedTeam: () -> String = { "mlb" }
) : PlayerLoader(), KoinComponent {

    // Null until the first loadStream call; after that it holds the context from the most recent
    // load.
    private var analyticsContext: VideoAnalyticsContext? = null

    // Resolved from Koin once, when the loader is constructed.
    private var imaUriBuilder: ImaUriBuilder = get()

    // Kept so that the next getMediaSource call can release the previous ads loader before
    // creating a new one.
    private var currentImaAdsLoader: ImaAdsLoader? = null

    override suspend fun getMediaSource(mlbMediaPlayer: MlbMediaPlayer, streamElement: StreamElement) : MediaSource {
        // The initial estimate of 1,000,000 bits per second applies until the meter, set as
        // transfer listener on the HTTP factory, has measured real transfers.
        val bandwidthMeter = DefaultBandwidthMeter.Builder(context).setInitialBitrateEstimate(1_000_000L).build()
        val httpDataSourceFactory = DefaultHttpDataSource.Factory().setTransferListener(bandwidthMeter)
        val dataSourceFactory =
            DefaultDataSourceFactory(context, bandwidthMeter, httpDataSourceFactory)

        currentImaAdsLoader?.release()
        val imaAdsLoader = buildImaAdsLoader(context, mlbMediaPlayer)
        currentImaAdsLoader = imaAdsLoader
        val playerView = mlbMediaPlayer.playerView
            ?: throw IllegalStateException("Trying to use the IMA Ads Loader without providing a playerView")
        imaAdsLoader.setPlayer(playerView.player)

        // A stream with no video id sends an empty id to the ad tag builder.
        val contentVideoId = streamElement.vid ?: ""

        val adTagUri = imaUriBuilder.invoke(
            context.getString(R.string.google_ima_sdk_cms_id_prod),
            selectedTeam.invoke(),
            contentVideoId,
            ImaSource.VIDEO_HUB,
            DeviceType.ANDROID,
            null
        )

        // The ad tag is always built, but dropped when the stream bypasses prerolls
        val imaAdTagUri = if (streamElement.shouldBypassPreroll()) null else adTagUri

        // The MIME type is fixed to M3U8, so the stream is treated as HLS whatever its URI looks
        // like, unlike the suffix check in the base class.
        val mediaItem = MediaItem.Builder()
            .setUri(streamElement.streamUri)
            .setMimeType(MimeTypes.APPLICATION_M3U8)

        if (imaAdTagUri != null) {
            val adsConfiguration = MediaItem.AdsConfiguration.Builder(imaAdTagUri).build()
            mediaItem.setAdsConfiguration(adsConfiguration)
        } else {
            // When no ad tag is attached, listeners are told at once that no ads will be served.
            mlbMediaPlayer.listeners.forEach { it.onNoAdsServed() }
        }

        // The provider returns the loader stored in currentImaAdsLoader, so the media source and
        // the release logic refer to the same instance.
        val adsLoaderProvider = AdsLoader.Provider { imaAdsLoader }
        val mediaSource =
            DefaultMediaSourceFactory(dataSourceFactory)
                .setAdsLoaderProvider(adsLoaderProvider)
                .setAdViewProvider(playerView)
                .createMediaSource(mediaItem.build())
        return mediaSource
    }

    private fun buildImaAdsLoader(context: Context, mlbMediaPlayer: MlbMediaPlayer) : ImaAdsLoader {
        // Only STARTED and COMPLETED ad events are forwarded to the player's listeners; every
        // other event type is ignored.
        val imaAdsLoader = ImaAdsLoader.Builder(context)
            .setAdEventListener {
                if (it.type == AdEvent.AdEventType.STARTED) {
                    mlbMediaPlayer.listeners.forEach { listener -> listener.onAdStarted() }
                }
                if (it.type == AdEvent.AdEventType.COMPLETED) {
                    mlbMediaPlayer.listeners.forEach { listener -> listener.onAdFinished() }
                }
            }
            .setEnableContinuousPlayback(true)
            .build()

        return imaAdsLoader
    }

    override suspend fun loadStream(
        mlbMediaPlayer: MlbMediaPlayer,
        streamElement: StreamElement,
        playerContext: VideoAnalyticsContext
    ) {
        analyticsContext = playerContext

        setupListeners(mlbMediaPlayer, streamElement)

        // With an active cast session, the local player is paused and the stream is cast from the
        // current position; the listeners added above stay attached, but no local media source is
        // prepared.
        if (castManager != null && castManager.isCastSessionActive) {
            if (mlbMediaPlayer.isPlaying) {
                mlbMediaPlayer.pausePlayer()
            }

            castManager.castVideo(streamElement, mlbMediaPlayer.currentPlaybackPosition)

            return
        }

        val mediaSource = getMediaSource(mlbMediaPlayer, streamElement)

        // Listeners receive onPrepare before the media source is set, so they can attach to the
        // player before preparation starts.
        mlbMediaPlayer.listeners.forEach {
            it.onPrepare(mlbMediaPlayer.player, mlbMediaPlayer.playerView?.videoSurfaceView, streamElement, analyticsContext)
        }
        mlbMediaPlayer.player.setMediaSource(mediaSource)
        mlbMediaPlayer.player.prepare()
    }

    private suspend fun setupListeners(mlbMediaPlayer: MlbMediaPlayer, streamElement: StreamElement) {
        val job = Job(coroutineContext.job)
        val scope = CoroutineScope(coroutineContext + job)

        // Without an analytics context, the page name is empty and the metadata map starts out
        // empty.
        val parentPageName = analyticsContext?.parentPageName ?: ""
        val metaData = analyticsContext?.mutableContextData ?: LinkedHashMap()
        val customVodTags = ConvivaTagUtils.convivaCustomVodTags(streamElement)
        val convivaCustomParameters = ConvivaTagUtils.convivaCustomTags(parentPageName, metaData)
        // Map addition lets the right-hand map win on duplicate keys, so a key present in both
        // maps takes the value from convivaCustomParameters.
        val additionalParameterMap = customVodTags + convivaCustomParameters

        // The VOD listener receives the analytics context through Koin parameters, and the parent
        // page name is then set on it.
        val vodAnalyticsListener = get<VodAnalyticsListener> { parametersOf(analyticsContext) }.apply {
            this.parentPageName = parentPageName
        }
        val listeners = arrayOf<MediaPlayerListener>(vodAnalyticsListener, get<ConvivaAnalyticsListener> { parametersOf(additionalParameterMap, null, mlbMediaPlayer.coroutineScope) })

        mlbMediaPlayer.addListeners(listeners.toList())
        // The child job is completed so that it ends once the listeners are added.
        job.complete()
    }

    // Audio track selection is a no-op for this loader.
    override fun selectTrack(audioTrack: AudioTrack, mlbMediaPlayer: MlbMediaPlayer) {
    }
}
