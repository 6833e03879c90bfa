/*
 * Keeps a repeating heartbeat request going to fosDataSource while an FOS game stream plays.
 * onPrepare records the stream element and ends any running loop, and onStartPlayback then
 * launches a loop in playerCoroutineScope with the element's heartbeat URL and delay. Pause, stop
 * and destroy cancel that loop. The single heartbeatJob field is the shared state that stops
 * onStartPlayback from launching a loop while one is active.
 */
package mlb.atbat.media.player.listener

import android.view.View
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import mlb.atbat.data.datasource.FOSDataSource
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.FOSGameStreamElement
import mlb.atbat.media.player.MlbExoWrapper
import timber.log.Timber

class FOSHeartbeatListener(
    private val fosDataSource: FOSDataSource,
    private val playerCoroutineScope: CoroutineScope
) : MediaPlayerListener {

    /**
     * After cancel the job stays here but is no longer active, which onStartPlayback treats the
     * same as no job.
     */
    private var heartbeatJob: Job? = null
    private var gameStreamElement: FOSGameStreamElement? = null

    @Deprecated(
        "Deprecated in favor of overloaded method that receives arguments",
        ReplaceWith("onSeekProcessed(Long, Long))")
    )
    override fun onSeekProcessed() {
        super.onSeekProcessed()
    }

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // Other stream types clear the stored element, and any running loop ends.
        heartbeatJob?.cancel(CancellationException("Stream Changed"))
        this.gameStreamElement = streamElement as? FOSGameStreamElement
    }

    override fun onStartPlayback() {
        super.onStartPlayback()
        // A resume after onPause finds a cancelled job and starts a fresh loop, while a repeated
        // start during active playback does nothing. Streams without heartbeatInfo never start
        // one.
        if ((heartbeatJob == null) || heartbeatJob?.isActive == false) {
            Timber.tag("GSTREAM:DM5").d("Starting Heartbeat for ${gameStreamElement?.title}")
            this.gameStreamElement?.heartbeatInfo?.let {
                startPlayback(it)
            }
        }
    }

    // Sends a heartbeat right away, then again after each delay while the job is active
    private fun startPlayback(heartbeatInfo: FOSGameStreamElement.HeartbeatInfo): Job =
        playerCoroutineScope.launch {
            while (isActive) {
                Timber.tag("GSTREAM:DM5").v("Heart Beating for ${gameStreamElement?.title}")
                fosDataSource.sendHeartbeat(heartbeatInfo.heartbeatUrl)
                // The delay is converted from seconds, so 30 becomes 30000 ms. A cancellation
                // while waiting ends the loop here.
                delay(TimeUnit.SECONDS.toMillis(heartbeatInfo.heartbeatDelaySeconds))
            }
        }.also { heartbeatJob = it }

    override fun onPause() {
        super.onPause()
        heartbeatJob?.cancel(CancellationException("Playback Paused"))
    }

    override fun onStop() {
        super.onStop()
        heartbeatJob?.cancel(CancellationException("Playback Stopped"))
    }

    override fun onDestroy() {
        super.onDestroy()
        heartbeatJob?.cancel(CancellationException("Playback Stopped [destroyed]"))
    }
}
