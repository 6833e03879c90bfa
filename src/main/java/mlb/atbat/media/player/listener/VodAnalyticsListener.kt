/*
 * Reports on-demand video playback milestones to analytics. onPrepare and onRepeatPlayback reset
 * per-stream progress state. The ad callbacks toggle adFinished, which must be true before
 * onProgress reports anything. onProgress turns position into start, 25, 50, 75 and complete
 * events. Each event is built from the current stream element, the shared analytics context, the
 * parent page name and the player state, then sent on the application coroutine scope.
 */
package mlb.atbat.media.player.listener

import android.content.Context
import android.view.View

import com.google.android.exoplayer2.metadata.Metadata

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.analytics.VideoEvent
import mlb.atbat.domain.model.media.SelectableTrack
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.ExoMediaPlayer
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase

class VodAnalyticsListener(
    private val analyticsContext: AnalyticsContext,
    private val trackPageActionUseCase: TrackPageActionWithGlobalDataUseCase,
    private val applicationCoroutineScope: CoroutineScope,
    private val applicationContext: Context
) : MediaPlayerListener {

    /**
     * Starts false and is set true only by onNoAdsServed or onAdFinished; onAdStarted clears it.
     * While false, onProgress returns at once, so progress during an ad reports nothing.
     */
    var adFinished = false
    private var currentStreamElement: StreamElement? = null
    var videoIndex: Int = 0
    var videoIndexTotal: Int = 0
    /**
     * Set only inside getVideoQuartile when the start label is produced, so start fires once per
     * prepare or repeat.
     */
    private var videoStartSent: Boolean = false
    var parentPageName: String = ""
    /**
     * Percentage from the previous progress call; starting at -1 lets the 0% threshold pass the
     * lastPct < it test on the first call.
     */
    private var lastPct = -1f
    private var videoPlayerState: String = ""

    /**
     * Clearing both lets a replay report start and every threshold again.
     */
    override fun onRepeatPlayback() {
        videoStartSent = false
        lastPct = -1f
    }

    override fun onChange() {
        super.onChange()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onStartPlayback() {
        super.onStartPlayback()
    }

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // adFinished is not touched here, so the ad gate keeps its value from earlier callbacks.
        videoStartSent = false
        lastPct = -1f
        currentStreamElement = streamElement
    }

    override fun onTrackStatus(tracks: List<SelectableTrack>) {
        super.onTrackStatus(tracks)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onReady() {
        super.onReady()
    }

    override fun onBuffer() {
        super.onBuffer()
    }

    override fun onNoAdsServed() {
        super.onNoAdsServed()
        adFinished = true
    }

    override fun onAdFinished() {
        super.onAdFinished()
        adFinished = true
    }

    override fun onAdStarted() {
        super.onAdStarted()
        adFinished = false
        // The impression is sent with an empty page-name list.
        trackAction(applicationContext.getString(mlb.atbat.core.R.string.analytics_ima_ad_impression), includePageName = false)
    }

    override fun onPlayerError(exception: MediaPlaybackException) {
        super.onPlayerError(exception)
    }

    override fun onProgress(ms: Long, duration: Long) {
        if (!adFinished) {
            return
        }
        // Local copy so the null and live checks smart-cast.
        val streamElement = currentStreamElement
        if (streamElement == null || streamElement.isLive) {
            // Live or unknown streams only report the start event
            if (!videoStartSent) {
                // Start goes out without page names, and no quartiles follow for these streams.
                trackAction(getVideoQuartile(PROGRESS_STARTED), includePageName = false)
            }
            return
        }

        // Example: ms 30000 with duration 120000 gives 25.0.
        val progress = (ms.toFloat() / duration) * 100.0f
        // For an autoplayed stream whose start is unsent, only start is reported this call, even
        // past 25%. lastPct still advances, so thresholds already passed are not reported later.
        val filtered = if (isAutoplayVideoStart()) {
            listOf(PROGRESS_STARTED)
        } else {
            // Thresholds crossed since the last call: lastPct 20 and progress 55 give 25 and 50.
            // After a backward seek, lastPct drops, so re-crossed thresholds fire again.
            ANALYTICS_EVENT_LIST.filter { lastPct < it && it <= progress }
        }

        for (eventId in filtered) {
            // Start passes only while unsent; higher thresholds always pass.
            if ((eventId > PROGRESS_STARTED) || !videoStartSent) {
                // Only 25, 50 and 75 carry page names, and only after start was sent. When start
                // is earlier in the same list, it has already set the flag.
                val includePageName = videoStartSent && eventId <= PROGRESS_SEVENTY_FIVE
                trackAction(getVideoQuartile(eventId), includePageName = includePageName)
            }
        }
        lastPct = progress
    }

    @Deprecated(
        "Deprecated in favor of overloaded method that receives arguments",
        ReplaceWith("onSeekProcessed(Long, Long))")
    )
    override fun onSeekProcessed() {
        super.onSeekProcessed()
    }

    override fun onSeekProcessed(currentPosition: Long, duration: Long) {
        super.onSeekProcessed(currentPosition, duration)
    }

    override fun onMetadata(metadata: Metadata, adUrlPosition: Long) {
        super.onMetadata(metadata, adUrlPosition)
    }

    override fun onCreate(exoPlayer: ExoMediaPlayer) {
        super.onCreate(exoPlayer)
    }

    /**
     * The event is built inside the coroutine, so it reads the stream element and player state
     * when the coroutine runs, not when trackAction is called.
     */
    fun trackAction(eventName: String, includePageName: Boolean = true) {
        applicationCoroutineScope.launch {
            val event = buildEvent(eventName, includePageName)
            trackPageActionUseCase(event)
        }
    }

    /**
     * Copies platformName and contextData and empties page names when asked. The stream id is the
     * URI after its last slash: "a/b/c.m3u8" gives "c.m3u8".
     */
    private fun buildEvent(eventName: String, includePageName: Boolean): AnalyticsEvent {
        val context = AnalyticsContext(
            analyticsContext.platformName,
            if (includePageName) analyticsContext.orderedPageNames else listOf(),
            analyticsContext.contextData
        )
        return VideoEvent(
            context,
            eventName,
            currentStreamElement?.streamUri.orEmpty().substringAfterLast("/"),
            currentStreamElement?.toContentType() ?: MediaContentType.UNKNOWN,
            currentStreamElement?.title ?: "Unknown",
            currentStreamElement?.vid.orEmpty(),
            currentStreamElement?.fguid.orEmpty(),
            parentPageName,
            videoPlayerState,
            getAutoplayAnalyticsString(),
            videoIndex = videoIndex,
            videoIndexTotal = videoIndexTotal
        )
    }

    /**
     * Mapping start sets videoStartSent as a side effect, so the flag flips even when the label is
     * requested. Other values fall back to the complete label.
     */
    private fun getVideoQuartile(event: Float): String {
        return when (event) {
            PROGRESS_STARTED -> {
                videoStartSent = true
                applicationContext.getString(mlb.atbat.core.R.string.analytics_video_start)
            }
            PROGRESS_TWENTY_FIVE -> applicationContext.getString(mlb.atbat.core.R.string.analytics_video_25)
            PROGRESS_FIFTY -> applicationContext.getString(mlb.atbat.core.R.string.analytics_video_50)
            PROGRESS_SEVENTY_FIVE -> applicationContext.getString(mlb.atbat.core.R.string.analytics_video_75)
            PROGRESS_COMPLETED -> applicationContext.getString(mlb.atbat.core.R.string.analytics_video_complete)
            else -> applicationContext.getString(mlb.atbat.core.R.string.analytics_video_complete)
        }
    }

    /**
     * Stored and read when later events are built.
     */
    fun notifyVideoPlayerStateChanged(newState: String) {
        videoPlayerState = newState
    }

    /**
     * False when no stream is set.
     */
    private fun isAutoplayVideoStart(): Boolean {
        currentStreamElement?.let {
            return it.isAutoPlayed && !videoStartSent
        }
        return false
    }

    /**
     * Gives "true" or "false", or an empty string with no stream.
     */
    private fun getAutoplayAnalyticsString(): String {
        currentStreamElement?.let {
            return it.isAutoPlayed.toString()
        }
        return ""
    }

    companion object {
        private const val PROGRESS_STARTED = 0.0f
        private const val PROGRESS_TWENTY_FIVE = 25.0f
        private const val PROGRESS_FIFTY = 50.0f
        private const val PROGRESS_SEVENTY_FIVE = 75.0f
        /**
         * Progress of 98 or more reports complete.
         */
        private const val PROGRESS_COMPLETED = 98.0f
        /**
         * Ascending order matters: start is handled before the quartiles in the same call and sets
         * the flag they test for page names.
         */
        private val ANALYTICS_EVENT_LIST = listOf(
            PROGRESS_STARTED,
            PROGRESS_TWENTY_FIVE,
            PROGRESS_FIFTY,
            PROGRESS_SEVENTY_FIVE,
            PROGRESS_COMPLETED)
    }
}
