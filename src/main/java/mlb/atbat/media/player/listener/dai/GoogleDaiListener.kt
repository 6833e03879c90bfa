package mlb.atbat.media.player.listener.dai

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.Id3Frame
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.core.R
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.model.analytics.VideoAdEvent
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.dai.GoogleDaiSession
import mlb.atbat.domain.model.dai.PodMetadata
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.media.player.listener.MediaPlayerListener
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase
import mlb.atbat.usecase.dai.VerifyGoogleDaiMediaPlaybackUseCase
import org.joda.time.DateTime
import java.util.concurrent.TimeUnit

/**
 * This class handles the MediaPlayerListener events specific to the Google DAI SDK.
 */
@OpenForTesting
abstract class GoogleDaiListener(
    protected val scope: CoroutineScope,
    protected val context: Context,
    protected val analyticsContext: AnalyticsRootContext?,
    protected val trackPageActionWithGlobalData: TrackPageActionWithGlobalDataUseCase,
    protected val applicationCoroutineScope: CoroutineScope,
    protected val cmsId: String,
    protected val verifyGoogleDaiMediaPlayback: VerifyGoogleDaiMediaPlaybackUseCase
) : MediaPlayerListener {

    // This is the view associated with the player within the DAI activity or fragment
    protected var playerContainer: View? = null

    /**
     * Setting this calls onStop while the field still holds the previous element, and only when
     * that element had a DAI session. The new session, or null, is then published to daiState.
     */
    var streamElement: StreamElement? = null
        set(value) {
            field?.let {
                if (it.daiSession != null) {
                    onStop()
                }
            }
            field = value
            _daiState.value = _daiState.value.copy(daiSession = value?.daiSession)
        }

    var podMetadata: PodMetadata? = null

    protected var playbackInfo = mapOf<String, String>()

    protected val _daiState = MutableStateFlow(DaiState())
    val daiState: StateFlow<DaiState>
        get() = _daiState.asStateFlow()

    /**
     * The id of the last processed metadata frame. Because the onMetadata method may get called
     * multiple times for the same frame, it is used to track an ad impression only when the frame id changes.
     */
    var currentFrameId = ""

    /**
     * This is an abstract method that is declared so that it can be overridden by sub-classes in order to
     * handle metadata frame events whose pod metadata is stale.
     */
    abstract suspend fun handleStaleMetadata(mediaId: String?)

    /**
     * Errors end the session through onStop, which does nothing here unless a subclass overrides
     * it.
     */
    override fun onPlayerError(error: MediaPlaybackException) {
        onStop()
    }

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        playerContainer = videoSurfaceView
        // Goes through the setter, so preparing a new stream stops the previous DAI session first.
        this.streamElement = streamElement
    }

    override fun onMetadata(metadata: Metadata, playerPosition: Long) {
        // If no dai session is specified by the stream element, abort
        if (streamElement?.daiSession == null) {
            return
        }

        // Only the first entry of the metadata is examined.
        val entry = metadata[0]
        // In DAI, exoplayer will emit metadata ids during an ad and livestream. We only care about dai ads.
        if (entry is Id3Frame) {
            val id: String = entry.id

            if ((entry is TextInformationFrame) && DAI_AD_PLAYBACK_FRAME_ID == id) {
                val mediaId = (entry).value
                // Falls back to a 60 second pod lifetime when the session or its polling interval
                // is missing.
                val podMetadataPollingIntervalSec = streamElement?.daiSession?.podMetadataPollingIntervalSec
                    ?: 60

                if (podMetadataIsStale(mediaId, podMetadata, podMetadataPollingIntervalSec.toLong())) {
                    // If the pod has expired, let the subclass handle the stale metadata before verifying
                    scope.launch {
                        handleStaleMetadata(mediaId)
                        verifyMediaPlayback(mediaId)
                        _daiState.value = _daiState.value.copy(podMetadata = podMetadata)
                    }
                } else {
                    // Verify media playback progress every time a new ad plays
                    scope.launch { verifyMediaPlayback(mediaId) }
                }

                // If we receive a new ad, we need to track that exposure
                if (id != currentFrameId) {
                    // currentFrameId holds the id of the last Id3 frame of any kind. An impression
                    // is therefore tracked when this frame is the first one or follows a frame
                    // with a different id.
                    trackEvent(getAdTrackEvent())
                }
            }
            currentFrameId = id
        } else {
            // Clears the pod metadata only in daiState; the podMetadata property keeps its value.
            _daiState.value = _daiState.value.copy(podMetadata = null)
        }
    }

    override fun onBuffer() = Unit

    override fun onSeekProcessed() = Unit

    override fun onPause() = Unit

    override fun onStop() = Unit

    /**
     * This method determines if a pod metadata frame is stale based on the mediaId and existing pod metadata.
     * The pod is stale when the mediaId is empty, there are no ad event prefixes, the prefix of the mediaId
     * is not known, or more than podLifetimeSec seconds have elapsed since the pod was fetched.
     */
    private fun podMetadataIsStale(mediaId: String, podMetadata: PodMetadata?, podLifetimeSec: Long): Boolean {
        if (TextUtils.isEmpty(mediaId) || podMetadata?.adEventPrefixes == null) {
            // An empty mediaId or missing ad event prefixes always count as stale.
            return true
        }

        // The event key is the first 17 characters of the media id, so mediaId must be at least 17
        // characters long.
        val eventKey = mediaId.substring(0, PodMetadata.MEDIA_ID_PREFIX_LENGTH)
        // timestamp is compared with epoch milliseconds. For example, with a 60 second lifetime, a
        // pod fetched 61,000 ms ago exceeds 60,000 ms and is stale.
        return !podMetadata.adEventPrefixes.containsKey(eventKey) || System.currentTimeMillis() - podMetadata.timestamp > TimeUnit.SECONDS.toMillis(
            podLifetimeSec
        )
    }

    /**
     * Verifies playback of the given media id against the media verification URL of the DAI session
     * and records the result in the DAI state.
     */
    suspend fun verifyMediaPlayback(mediaId: String) {
        // An empty media id cannot be verified.
        if (TextUtils.isEmpty(mediaId)) return
        val eventKey = mediaId.substring(0, PodMetadata.MEDIA_ID_PREFIX_LENGTH)
        // Verify media playback progress for all media items except the "progress" media items.
        val event = podMetadata?.adEventPrefixes?.get(eventKey)?.event
        // When podMetadata or the prefix is missing, event is null and verification still runs.
        if (event == DAI_AD_PROGRESS_EVENT) return
        
        // If there is no stream element, there is nothing to verify.
        val streamElement = this.streamElement ?: return
        // Only verify playback if we have a dai session.
        val daiSession = streamElement.daiSession ?: return

        // mediaId is appended as a final, encoded path segment of the session's verification URL.
        val verificationUrl = Uri.parse(daiSession.mediaVerificationUrl)
            .buildUpon()
            .appendPath(mediaId)
            .toString()

        // Call api to verify media playback
        val result = verifyGoogleDaiMediaPlayback.invoke(verificationUrl, streamElement)

        // Record the verification result for this media id.
        _daiState.value = _daiState.value.copy(
            verifiedMediaItems = _daiState.value.verifiedMediaItems + Pair(mediaId, result)
        )
    }

    /**
     * Returns null without an analytics context, so no impression is tracked. The ad unit is empty
     * when playbackInfo lacks "iu".
     */
    private fun getAdTrackEvent(): AnalyticsEvent? {
        return analyticsContext?.let {
            VideoAdEvent(
                it,
                context.getString(R.string.tracker_ad_impression_video_action),
                unitId = playbackInfo[IU_KEY] ?: ""
            )
        }
    }

    private fun trackEvent(event: AnalyticsEvent?) {
        event?.let {
            // Uses the application scope so tracking can outlive the listener's own scope.
            applicationCoroutineScope.launch { trackPageActionWithGlobalData(it) }
        }
    }

    /**
     * verifiedMediaItems is a list, so verifying the same mediaId again appends another pair
     * instead of replacing the earlier one.
     */
    data class DaiState(
        val podMetadata: PodMetadata? = null,
        val daiSession: GoogleDaiSession? = null,
        val daiPlaybackRequestInfo: Map<String, String>? = null,
        val pulseActive: Boolean = false,
        val pulseTime: DateTime? = null,
        val pulseError: Boolean = false,
        /**
         * A list of pair of mediaItem ID and a boolean indicating if the mediaItem playback
         * was successfully verified
         */
        val verifiedMediaItems: List<Pair<String, Boolean>> = listOf(),
    )

    companion object {
        private const val DAI_AD_PROGRESS_EVENT = "progress"
        /**
         * TXXX is the ID3 user-defined text information frame.
         */
        private const val DAI_AD_PLAYBACK_FRAME_ID = "TXXX"
        private const val IU_KEY = "iu"
    }
}
