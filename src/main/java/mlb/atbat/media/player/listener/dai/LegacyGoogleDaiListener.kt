/*
 * Keeps a Google DAI session alive with a timed heartbeat and refetches ad pod metadata on demand.
 * After the base preparation, a java.util.Timer fires at once and then every 60 seconds. Each tick
 * launches a coroutine in scope that sends the heartbeat and writes the pulse fields into
 * _daiState. Stopping runs the base teardown, cancels the timer and marks the pulse inactive.
 */
package mlb.atbat.media.player.listener.dai

import android.content.Context
import android.net.Uri
import android.view.View
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase
import mlb.atbat.usecase.dai.FetchGoogleDaiPodMetadataUseCase
import mlb.atbat.usecase.dai.SendGoogleDaiHeartbeatUseCase
import mlb.atbat.usecase.dai.VerifyGoogleDaiMediaPlaybackUseCase
import org.joda.time.DateTime
import timber.log.Timber

/**
 * Listener for Google DAI ads with heartbeat
 */
@OpenForTesting
class LegacyGoogleDaiListener(
    scope: CoroutineScope,
    context: Context,
    analyticsContext: AnalyticsRootContext?,
    trackPageActionWithGlobalData: TrackPageActionWithGlobalDataUseCase,
    applicationCoroutineScope: CoroutineScope,
    cmsId: String,
    verifyGoogleDaiMediaPlayback: VerifyGoogleDaiMediaPlaybackUseCase,
    private val fetchGoogleDaiPodMetadata: FetchGoogleDaiPodMetadataUseCase,
    private val sendGoogleDaiHeartbeat: SendGoogleDaiHeartbeatUseCase,
) : GoogleDaiListener(
    scope,
    context,
    analyticsContext,
    trackPageActionWithGlobalData,
    applicationCoroutineScope,
    cmsId,
    verifyGoogleDaiMediaPlayback
) {
    
    /**
     * A new Timer is created in each startHeartBeat, because a cancelled Timer cannot schedule
     * more tasks; it is null until the first prepare.
     */
    var heartBeatTimer: Timer? = null

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        // Runs after the base preparation; each tick reads streamElement when it fires, so a null
        // element makes that tick send nothing.
        startHeartBeat()
    }

    override suspend fun handleStaleMetadata(mediaId: String?) {
        // With no stream element, podMetadata is left unchanged, and with no DAI session the fetch
        // gets an empty URL. For example, a podMetadataUrl path of /pod and mediaId abc give
        // /pod/abc.
        streamElement?.let { element ->
            podMetadata = fetchGoogleDaiPodMetadata(
                element.daiSession?.let { session ->
                    Uri.parse(session.podMetadataUrl).buildUpon().appendPath(mediaId).build().toString()
                } ?: "",
                element
            )
        }
        Timber.i("[DAI] Number of ads is ${podMetadata?.ads?.size ?: 0}")
    }

    override fun onStop() {
        super.onStop()
        stopHeartBeat()
    }

    private fun startHeartBeat() {
        heartBeatTimer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                // The TimerTask runs on the timer's own thread, and launching moves the suspending
                // heartbeat call into scope.
                scope.launch {
                    streamElement?.let {
                        val status =
                            sendGoogleDaiHeartbeat(cmsId, streamElement?.vid.orEmpty(), it)
                        _daiState.value = _daiState.value.copy(
                            pulseActive = true,
                            pulseTime = DateTime.now(),
                            pulseError = !status
                        )
                    }
                }
            }
        }
        
        // A delay of 0 sends the first heartbeat immediately; fixed-rate scheduling spaces the
        // ticks 60000 ms apart from the schedule, not from when each one finishes.
        heartBeatTimer?.scheduleAtFixedRate(task, 0, HEARTBEAT_INTERVAL_MS)
    }

    private fun stopHeartBeat() {
        // Clears pulseError along with pulseActive, so the state after a stop never shows an
        // error.
        heartBeatTimer?.cancel()
        _daiState.value = _daiState.value.copy(
            pulseActive = false,
            pulseTime = DateTime.now(),
            pulseError = false
        )
    }
    
    companion object {
        private const val HEARTBEAT_INTERVAL_MS = 60000L // 60 seconds
    }
}
