/*
 * Callback contract between the player and its observers, covering lifecycle, buffering, progress,
 * seeks, ads, tracks, metadata and errors. Every method has an empty default body, so an
 * implementation overrides only the callbacks it needs. onPrepare receives the stream and
 * analytics context that listeners such as the analytics listener keep for later callbacks.
 */
package mlb.atbat.media.player.listener

import android.view.View
import com.google.android.exoplayer2.metadata.Metadata
import mlb.atbat.domain.exception.MediaPlaybackException
import mlb.atbat.domain.model.analytics.VideoAnalyticsContext
import mlb.atbat.domain.model.media.SelectableTrack
import mlb.atbat.domain.model.media.StreamElement
import mlb.atbat.media.player.ExoMediaPlayer
import mlb.atbat.media.player.MlbExoWrapper

interface MediaPlayerListener {

    fun onCreate(player: ExoMediaPlayer) {}

    fun onDestroy() {}

    fun onPause() {}

    fun onChange() {}

    fun onRepeatPlayback() {}

    fun onStartPlayback() {}

    fun onStop() {}

    fun onBuffer() {}

    fun onReady() {}

    fun onTrackStatus(allTracks: List<SelectableTrack>) {}

    fun onPlayerError(error: MediaPlaybackException) {}

    fun onAdStarted() {}

    fun onAdFinished() {}

    fun onNoAdsServed() {}

    /**
     * Position and duration are in milliseconds. The analytics listener treats a duration of zero
     * or less as having no known length.
     */
    fun onProgress(ms: Long, duration: Long) {}

    @Deprecated("Deprecated in favor of overloaded method that receives arguments", replaceWith = ReplaceWith("onSeekProcessed(Long, Long))"))
    fun onSeekProcessed() {}

    /**
     * Receives the start and end positions of a seek. The no-argument form above is deprecated in
     * its favour.
     */
    fun onSeekProcessed(fromPosition: Long, toPosition: Long) {}

    fun onMetadata(metadata: Metadata, playerPosition: Long) {}

    fun onPrepare(
        mlbExoWrapper: MlbExoWrapper,
        videoSurfaceView: View?,
        streamElement: StreamElement?,
        videoAnalyticsContext: VideoAnalyticsContext?
    ) {}
}
