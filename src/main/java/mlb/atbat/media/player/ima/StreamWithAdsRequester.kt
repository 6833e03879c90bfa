/*
 * Requests a Google IMA dynamic-ad-insertion stream for a StreamElement and drives an
 * MlbMediaPlayer through an MlbVideoStreamAdapter. requestAndPlay stores the player and stream,
 * rebuilds the ads loader, registers this object as its error and loaded listener, records session
 * parameters, attaches a VideoStreamListener and sends a live or VOD stream request. When the SDK
 * reports the ads manager loaded, onAdsManagerLoaded starts the StreamManager and copies its
 * stream id onto the stored element. Ad events and ad errors are only logged here.
 */
package mlb.atbat.media.player.ima


import androidx.core.view.isVisible

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.StreamDisplayContainer
import com.google.ads.interactivemedia.v3.api.StreamManager
import com.google.ads.interactivemedia.v3.api.StreamRequest

import mlb.atbat.domain.model.dai.GoogleDaiParameters
import mlb.atbat.domain.model.dai.GoogleDaiParameters.StandaloneArchived
import mlb.atbat.domain.model.dai.GoogleDaiParameters.StandaloneLive
import mlb.atbat.domain.model.dai.GoogleDaiParameters.Unavailable
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.media.player.MlbMediaPlayer
import mlb.atbat.media.player.listener.VideoStreamListener
import mlb.atbat.usecase.dai.SetGoogleDaiSessionParamsUseCase

import timber.log.Timber

/**
 * Class used for requesting and playing a [StreamElement] with dynamically inserted Ads.
 */
class StreamWithAdsRequester(
    private val setGoogleDaiSessionParamsUseCase: SetGoogleDaiSessionParamsUseCase,
) : AdEvent.AdEventListener,
    AdErrorEvent.AdErrorListener,
    AdsLoader.AdsLoadedListener {

    private val imaSdkFactory = ImaSdkFactory.getInstance()

    /**
     * Set by requestAndPlay; createAdsLoader reads it, so calling createAdsLoader first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mlbMediaPlayer: MlbMediaPlayer
    /**
     * Readable from outside; each createAdsLoader call releases the previous loader and replaces
     * it.
     */
    var adsLoader: AdsLoader? = null
        private set
    /**
     * Assigned only in onAdsManagerLoaded, which is why createAdsLoader checks isInitialized
     * before destroying it.
     */
    private lateinit var streamManager: StreamManager
    private var streamElement: StreamElement? = null
    /**
     * Recreated by every createAdsLoader call, so any resumePosition must be set after that call.
     */
    private lateinit var videoStreamAdapter: MlbVideoStreamAdapter
    private lateinit var videoStreamListener: VideoStreamListener

    suspend fun requestAndPlay(
        player: MlbMediaPlayer,
        stream: StreamElement,
        resumePosition: Long?,
    ) {
        mlbMediaPlayer = player
        streamElement = stream
        // Must run before the listener registration and adapter use below, because it creates both
        // the loader and the adapter.
        createAdsLoader()
        adsLoader?.addAdErrorListener(this)
        adsLoader?.addAdsLoadedListener(this)
        // Skipped when playerView is null; otherwise it passes the view's current width and
        // height.
        mlbMediaPlayer.playerView?.let { setGoogleDaiSessionParamsUseCase(stream, it.width, it.height) }

        // Throws IllegalStateException when the stream has no DAI parameters, after the loader and
        // listeners are already set up.
        val daiParams = stream.daiParams ?: error("Params are null")
        mlbMediaPlayer.playerView?.adViewGroup?.isVisible = false

        // Pass the playback token in the HTTP data source request headers
        if (stream is FOSGameStreamElement && daiParams !is Unavailable) {
            // A null cdnToken leaves the data source's request headers unchanged.
            stream.cdnToken?.let {
                val tokenMap = mapOf(PLAYBACK_TOKEN_KEY to it)
                mlbMediaPlayer.httpDataSourceFactory.setDefaultRequestProperties(tokenMap)
            }
        }

        videoStreamAdapter.resumePosition = resumePosition
        videoStreamListener = VideoStreamListener(videoStreamAdapter)
        mlbMediaPlayer.addListeners(listOf(videoStreamListener))
        // Unavailable parameters reach the else branch of buildStreamRequest and throw, so such a
        // stream never gets to requestStream.
        val streamRequest = buildStreamRequest(daiParams)
        adsLoader?.requestStream(streamRequest)
    }

    fun createAdsLoader() {
        // Tears down the previous stream manager and loader so repeated requests don't leave old
        // SDK objects active.
        if (::streamManager.isInitialized) streamManager.destroy()
        adsLoader?.release()
        videoStreamAdapter = MlbVideoStreamAdapter(mlbMediaPlayer)
        val sdkSettings = imaSdkFactory.createImaSdkSettings().apply {
            playerType = "VideoWithAds"
        }
        val displayContainer: StreamDisplayContainer = ImaSdkFactory.createStreamDisplayContainer(
            mlbMediaPlayer.playerView, videoStreamAdapter
        )
        adsLoader = imaSdkFactory.createAdsLoader(
            mlbMediaPlayer.context,
            sdkSettings,
            displayContainer
        )
    }

    private fun buildStreamRequest(params: GoogleDaiParameters): StreamRequest {
        // Live streams are keyed by asset key; archived ones use the CMS id plus video id. Both
        // pass null as the API key.
        val streamRequest = when (params) {
            is StandaloneLive -> imaSdkFactory.createLiveStreamRequest(params.assetKey, null)
            is StandaloneArchived -> imaSdkFactory.createVodStreamRequest(
                    params.cmsId, params.videoId, null
            )
            else -> throw IllegalArgumentException("Unrecognized parameter type $params")
        }
        // The session values are sent as ad tag parameters on the request.
        streamRequest.adTagParameters = params.session
        return streamRequest
    }

    override fun onAdEvent(event: AdEvent) {
        when (event.type) {
            AdEvent.AdEventType.AD_BUFFERING -> {
                Timber.d("Ad Buffering")
            }
            // Progress events are received but deliberately not logged.
            AdEvent.AdEventType.AD_PROGRESS -> {
            }
            AdEvent.AdEventType.FIRST_QUARTILE -> {
                Timber.d("First Ad Quartile")
            }
            AdEvent.AdEventType.MIDPOINT -> {
                Timber.d("Ad Midpoint")
            }
            AdEvent.AdEventType.THIRD_QUARTILE -> {
                Timber.d("Third Ad Quartile")
            }
            AdEvent.AdEventType.COMPLETED -> {
                Timber.d("Ad Completed")
            }
            else -> {
                Timber.d("Other Ad Event: ${event.type}")
            }
        }
    }

    override fun onAdError(event: AdErrorEvent) {
        // Only logs the error; nothing here stops the player.
        Timber.e("Encountered an Ad Error, continuing playback without ads", event.error)
    }

    override fun onAdsManagerLoaded(event: AdsManagerLoadedEvent) {
        streamManager = event.streamManager
        streamManager.addAdErrorListener(this)
        streamManager.addAdEventListener(this)
        // Listeners are added before init so events raised during initialization reach this
        // object.
        streamManager.init()
        // Writes onto the element from the most recent requestAndPlay call; this does nothing if
        // none was stored.
        streamElement?.daiStreamId = streamManager.streamId
    }

    private companion object {
        /**
         * Header name under which the CDN token is sent with HTTP data source requests.
         */
        const val PLAYBACK_TOKEN_KEY = "x-cdn-token"
    }
}
