/*
 * Refreshes ad pod metadata by polling the DAI session's pod metadata URL on a timer that is set
 * up at prepare time. After the base setup, a java.util.Timer is scheduled only if there is a
 * stream element and a session with a positive polling interval. The timer fetches at once and
 * then once per interval, and each tick launches the fetch in scope and stores the result in
 * podMetadata. Stopping cancels that timer, and stale-metadata callbacks do nothing.
 */
package mlb.atbat.media.player.listener.dai

import android.content.Context
import android.view.View
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import mlb.atbat.annotation.OpenForTesting
import mlb.atbat.domain.model.analytics.AnalyticsRootContext
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.usecase.analytics.TrackPageActionWithGlobalDataUseCase
import mlb.atbat.usecase.dai.FetchGoogleDaiPodMetadataUseCase
import mlb.atbat.usecase.dai.VerifyGoogleDaiMediaPlaybackUseCase

/**
 * Listener for Google DAI Linear ads with podMetadata Url polling
 */
@OpenForTesting
class LinearGoogleDaiListener(
    scope: CoroutineScope,
    context: Context,
    analyticsContext: AnalyticsRootContext?,
    trackPageActionWithGlobalData: TrackPageActionWithGlobalDataUseCase,
    applicationCoroutineScope: CoroutineScope,
    cmsId: String,
    verifyGoogleDaiMediaPlayback: VerifyGoogleDaiMediaPlaybackUseCase,
    private val fetchGoogleDaiPodMetadata: FetchGoogleDaiPodMetadataUseCase,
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
     * Stays null when no positive polling interval is available, and in that case the cancel in
     * onStop does nothing.
     */
    var podMetadataTimer: Timer? = null

    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        super.onPrepare(mlbExoWrapper, videoSurfaceView, streamElement, videoAnalyticsContext)
        startPodMetadataTimer()
    }

    override suspend fun handleStaleMetadata(mediaId: String?) {
        // no op
    }

    override fun onStop() {
        super.onStop()
        podMetadataTimer?.cancel()
    }

    private fun startPodMetadataTimer() {
        // A missing element or session, or an interval of 0 or less, returns without scheduling
        // anything.
        streamElement?.let { element ->
            val session = element.daiSession?.takeIf { it.podMetadataPollingIntervalSec > 0 } ?: return
            podMetadataTimer = Timer().apply {
                // For an interval of 15 seconds the period is 15000 ms, and the first fetch runs
                // at delay 0.
                scheduleAtFixedRate(object : TimerTask() {
                    override fun run() {
                        scope.launch {
                            podMetadata =
                                fetchGoogleDaiPodMetadata(session.podMetadataUrl, element)
                        }
                    }
                }, 0, TimeUnit.SECONDS.toMillis(session.podMetadataPollingIntervalSec.toLong()))
            }
        }
    }
}
