/*
 * Logs buffering start and end, and large bitrate swings, for game streams played through
 * ExoPlayer. onPrepare registers this object as an analytics listener on the wrapped player and
 * keeps the stream element and analytics context, and onStop unregisters it. Load callbacks record
 * the latest chunk, which later buffering and bitrate log entries cite. Playback state changes
 * drive a buffering flag and start timestamp, while bandwidth estimates feed a rolling window used
 * to spot deviations. Each event becomes a map through StreamLoggingUtil and reaches the logger
 * only when that map is not null.
 */
package mlb.atbat.media.player.listener

import android.util.Log
import android.view.View
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import java.lang.ref.WeakReference
import kotlin.math.abs
import kotlin.math.roundToInt
import mlb.atbat.analytics.LoggerWrapper
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.util.StreamLoggingUtil

class GameBitrateBufferAnalyticsListener(
    private val loggerWrapper: LoggerWrapper,
) : MediaPlayerListener, AnalyticsListener {

    private var gameStreamElement: GameStreamElement? = null
    /**
     * Held weakly so the listener does not keep the player alive; onStop can unregister only while
     * the player is still reachable.
     */
    private var player = WeakReference<ExoPlayer>(null)
    /**
     * Latest load started or completed. Before any load, the chunk URL logged is the string
     * "null", since Kotlin's toString on a null receiver returns that.
     */
    private var loadEventData: LoadEventInfo? = null
    private var lastTenBitrates: MutableList<Long> = mutableListOf()
    /**
     * Stops repeated BUFFERING callbacks from logging more than one start; it is cleared only on a
     * move to READY.
     */
    private var isBuffering = false
    private var bufferingStartTime: Long? = null
    private var analyticsContext: VideoAnalyticsContext? = null

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?,
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // Any other stream type casts to null, which silences all logging here while bitrates
        // still accumulate.
        gameStreamElement = streamElement as? GameStreamElement
        mlbExoWrapper.exoPlayer.addAnalyticsListener(this)
        player = WeakReference(mlbExoWrapper.exoPlayer)
        analyticsContext = videoAnalyticsContext
    }

    override fun onStop() {
        super.onStop()
        player.get()?.removeAnalyticsListener(this)
    }

    override fun onLoadStarted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        super.onLoadStarted(eventTime, loadEventInfo, mediaLoadData)
        this.loadEventData = loadEventInfo
    }

    override fun onPlaybackStateChanged(eventTime: AnalyticsListener.EventTime, state: Int) {
        super.onPlaybackStateChanged(eventTime, state)

        if (state == Player.STATE_BUFFERING && !isBuffering) {
            isBuffering = true
            gameStreamElement?.let {
                val loggerMap = with(StreamLoggingUtil) { it.getLoggerMap(
                    chunkUrl = loadEventData?.uri.toString(),
                    chunkLoadTime = loadEventData?.loadDurationMs,
                    videoAnalyticsContext = analyticsContext,
                ) }
                if (loggerMap != null) {
                    onBufferingStart(loggerMap)
                }
            }
            // Recorded even when no start entry was logged, so the matching end still has a start
            // time.
            bufferingStartTime = eventTime.realtimeMs
        } else if (state == Player.STATE_READY && isBuffering) {
            isBuffering = false
            val startTime = bufferingStartTime

            if (startTime != null) {
                gameStreamElement?.let {
                    // Example: buffering from realtime 10,000 ms to READY at 12,350 ms gives
                    // 2,350, passed in the chunkLoadTime slot.
                    val bufferTimeInMs = eventTime.realtimeMs - startTime
                    val loggerMap = with(StreamLoggingUtil) { it.getLoggerMap(
                        chunkUrl = loadEventData?.uri.toString(),
                        chunkLoadTime = bufferTimeInMs,
                        videoAnalyticsContext = analyticsContext,
                    ) }
                    if (loggerMap != null) {
                        onBufferingEnd(loggerMap)
                    }
                }
            }
        }
    }

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
    ) {
        super.onLoadCompleted(eventTime, loadEventInfo, mediaLoadData)
        this.loadEventData = loadEventInfo
    }

    override fun onBandwidthEstimate(
        eventTime: AnalyticsListener.EventTime,
        totalLoadTimeMs: Int,
        totalBytesLoaded: Long,
        bitrateEstimate: Long,
    ) {
        super.onBandwidthEstimate(eventTime, totalLoadTimeMs, totalBytesLoaded, bitrateEstimate)

        // Requires at least five prior samples, which also keeps average() off an empty list; the
        // new estimate is compared before it joins the window.
        if (lastTenBitrates.size >= 5) {
            val percentDeviationOfLastBitrateAgainstAvg = bitratePercentChange(bitrateEstimate)
            // Example: average 2,000,000 and estimate 4,100,000 gives 105, which is logged. A drop
            // bottoms out at -100, so only an estimate below about 0.5% of the average rounds to
            // -100 and counts.
            if (abs(percentDeviationOfLastBitrateAgainstAvg) > 99) {
                gameStreamElement?.let {
                    val loggerMap = with(StreamLoggingUtil) { it.getLoggerMap(
                        chunkUrl = loadEventData?.uri.toString(),
                        chunkLoadTime = loadEventData?.loadDurationMs,
                        bitrate = bitrateEstimate,
                        bitratePercentChange = percentDeviationOfLastBitrateAgainstAvg,
                        videoAnalyticsContext = analyticsContext,
                    ) }
                    if (loggerMap != null) {
                        onBitrateChanged(loggerMap)
                    }
                }
            }
        }

        // Keep a rolling window of at most ten estimates
        if (lastTenBitrates.size == 10) {
            // Dropping the oldest entry before adding keeps the window at ten or fewer.
            lastTenBitrates.removeFirst()
        }
        lastTenBitrates.add(bitrateEstimate)
    }

    fun onBitrateChanged(data: Map<String, Any?>) {
        loggerWrapper.log(Log.INFO, "[MLB.TV] Bitrate deviation", null, data)
    }

    fun onBufferingStart(data: Map<String, Any?>) {
        loggerWrapper.log(Log.INFO, "[MLB.TV] Buffering: started", null, data)
    }

    fun onBufferingEnd(data: Map<String, Any?>) {
        loggerWrapper.log(Log.INFO, "[MLB.TV] Buffering: ended", null, data)
    }

    private fun bitratePercentChange(bitrateEstimate: Long): Int {
        val lastTenAvg = lastTenBitrates.average()
        // Signed percent difference from the window mean, in floating point, so a rise and a fall
        // of the same size give opposite signs.
        val percentIncrease = (bitrateEstimate - lastTenAvg).times(100) / lastTenAvg
        return percentIncrease.roundToInt()
    }
}
