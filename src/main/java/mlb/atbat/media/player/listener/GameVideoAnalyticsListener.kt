/*
 * Turns playback progress into video analytics events: start, 25, 50 and 75 percent, and complete.
 * onPrepare resets the per-stream state. onProgress sends each tick down the archive path
 * (percentage of a known duration) or the live path (start only). Both paths ask getVideoQuartile
 * for an event name, and trackAction sends it asynchronously through the page-action use case. The
 * videoStartSent and videoEndSent flags keep start and complete from repeating.
 */
package mlb.atbat.media.player.listener

import android.content.Context
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mlb.atbat.core.R
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.analytics.AnalyticsContext
import mlb.atbat.domain.model.analytics.AnalyticsEvent
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.analytics.VideoEvent
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase

class GameVideoAnalyticsListener(
    private val analyticsRootContext: AnalyticsRootContext,
    private val trackPageActionUseCase: TrackPageActionWithGlobalDataUseCase,
    private val applicationCoroutineScope: CoroutineScope,
    private val applicationContext: Context,
) : MediaPlayerListener {
    /**
     * Percentage from the previous archive tick. A milestone is checked only when the whole-number
     * percentage rises past this value.
     */
    private var lastPct = -1f
    /**
     * Set once complete is reported. Only start, not this flag, is reset by onPrepare.
     */
    var videoEndSent = false
    var videoStartSent = false
    private var analyticsContext: VideoAnalyticsContext? = null
    private var currentStreamElement: GameStreamElement? = null
    private var videoPlayerState = ""
    var parentPageName = ""
    var videoIndex = 0
    var videoIndexTotal = 0
    /**
     * The value -1 means no live progress has been seen since onPrepare. The first tick with ms >=
     * 0 can then fire start.
     */
    private var maxMs: Long = -1

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // Streams that are not GameStreamElement become null, so events use the fallback values in
        // buildEvent.
        currentStreamElement = streamElement as? GameStreamElement
        videoStartSent = false
        maxMs = -1
        analyticsContext = videoAnalyticsContext
    }

    override fun onProgress(ms: Long, duration: Long) {
        // A null element counts as not live, so a positive duration alone picks the archive path.
        if (duration > 0 && currentStreamElement?.isLive != true)
            onArchiveProgress(ms, duration)
        else onLiveProgress(ms)
    }

    private fun onArchiveProgress(ms: Long, duration: Long) {
        // For example, ms 30000 of duration 120000 gives 25.0, which maps to the 25 milestone.
        val pct = ms.toFloat() / duration * 100f

        if (!videoStartSent) {
            // 0% will trigger initial event
            getVideoQuartile(0)?.let {
                trackAction(it)
            }
        } else if (lastPct.toInt() < pct.toInt()) {
            getVideoQuartile(pct.toInt())?.let {
                trackAction(it)
            }
        }

        lastPct = pct
    }

    private fun onLiveProgress(ms: Long) {
        var event: String? = null
        if (!videoStartSent) {
            // Only the first live tick after prepare can trigger start, and only if its position
            // is not negative.
            if (maxMs < 0 && ms >= 0) {
                event = getVideoQuartile(0)
            }
        }
        maxMs = ms
        event?.let {
            trackAction(it)
        }
    }

    fun trackAction(eventName: String) {
        applicationCoroutineScope.launch {
            // buildEvent runs inside the coroutine, so it reads the fields as they are when the
            // coroutine runs, not when trackAction was called.
            trackPageActionUseCase(buildEvent(eventName))
        }
    }

    private fun buildEvent(eventName: String): AnalyticsEvent {
        // Falls back to the root context when onPrepare got no video context.
        val context: AnalyticsContext = analyticsContext ?: analyticsRootContext

        return VideoEvent(
            analyticsContext = context,
            eventName = eventName,
            slug = currentStreamElement?.vid ?: "",
            contentType = currentStreamElement?.toContentType() ?: MediaContentType.UNKNOWN,
            title = currentStreamElement?.title ?: "Unknown",
            contentId = currentStreamElement?.streamUri?.split("/")?.last() ?: "no-uri",
            fguid = currentStreamElement?.fguid ?: "",
            parentPageName = parentPageName,
            videoPlayerState = videoPlayerState,
            assetName = currentStreamElement?.assetName,
            mediaId = currentStreamElement?.id ?: "",
            contentRestrictions = currentStreamElement?.contentRestrictions,
            gamePk = currentStreamElement?.gamePk,
            videoIndex = videoIndex,
            videoIndexTotal = videoIndexTotal
        )
    }

    private fun getVideoQuartile(event: Int): String? {
        return when {
            // Values 0 and 1 both count as start, but only until start has been sent.
            event <= 1 && !videoStartSent -> {
                videoStartSent = true
                applicationContext.getString(R.string.analytics_video_start)
            }
            event == 25 -> applicationContext.getString(R.string.analytics_video_25)
            event == 50 -> applicationContext.getString(R.string.analytics_video_50)
            event == 75 -> applicationContext.getString(R.string.analytics_video_75)
            event >= 99 && !videoEndSent -> {
                videoEndSent = true
                applicationContext.getString(R.string.analytics_video_complete)
            }

            else -> null
        }
    }

    /**
     * Stores the state for later events. It does not send anything itself.
     */
    fun notifyVideoPlayerStateChanged(newState: String) {
        videoPlayerState = newState
    }
}
