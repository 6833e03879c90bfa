/*
 * Keeps the picture-in-picture manager's playing flag in step with player events, and gives it the
 * video surface when playback is prepared. Prepare, start and buffer set the flag to true, pause
 * and stop set it to false, and metadata and seek events change nothing.
 */
package mlb.atbat.media.player.listener

import android.view.View
import com.google.android.exoplayer2.metadata.Metadata
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.MlbExoWrapper
import mlb.atbat.media.player.PictureInPictureManager

class PictureInPictureListener(
    private val pipManager: PictureInPictureManager
) : MediaPlayerListener {
    override fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {
        pipManager.mlbTvIsPlaying = true
        // The host view is set only when a surface is passed, so a null surface leaves the
        // manager's current host view in place.
        videoSurfaceView?.let {
            pipManager.setHostView(videoSurfaceView)
        }
    }

    override fun onStartPlayback() {
        pipManager.mlbTvIsPlaying = true
    }

    override fun onPause() {
       pipManager.mlbTvIsPlaying = false
    }

    override fun onStop() {
        pipManager.mlbTvIsPlaying = false
    }

    /**
     * Buffering counts as playing, so a stall does not clear the flag.
     */
    override fun onBuffer() {
        pipManager.mlbTvIsPlaying = true
    }

    override fun onMetadata(metadata: Metadata, playerPosition: Long) {}

    override fun onSeekProcessed() {}

}
