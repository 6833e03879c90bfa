/*
 * Adapts an MlbMediaPlayer to the IMA VideoStreamPlayer interface so the ad SDK can load, pause,
 * resume and seek the stream and read its progress and volume. loadUrl builds an HLS source with
 * the player's HTTP data source factory, prepares the player if it is idle, and then starts, seeks
 * to live or seeks to a stored position. resumePosition is the shared state: pause and seek write
 * it, and resume and loadUrl read it. Timed metadata passed to onMetadata is sent to every
 * registered callback as user text.
 */
package mlb.atbat.media.player.ima

import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.ads.interactivemedia.v3.api.player.VideoStreamPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.emsg.EventMessage
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import mlb.atbat.media.player.MlbMediaPlayer
import timber.log.Timber

class MlbVideoStreamAdapter constructor(private val mlbMediaPlayer: MlbMediaPlayer) :
    VideoStreamPlayer {

    companion object {
        private const val DAI_PLAYBACK_ID = "TXXX"

        // Resume position that makes loadUrl seek to the live edge
        // instead of a stored playback position.
        const val START_FROM_LIVE = -1L
    }

    private val callbacks = mutableListOf<VideoStreamPlayer.VideoStreamPlayerCallback>()
    var resumePosition: Long? = null

    /**
     * Nothing in this class calls this method, so the owner has to pass in the stream's timed
     * metadata. Entries are checked in order, and each match produces one onUserTextReceived call
     * per callback.
     */
    fun onMetadata(metadata: Metadata) {
        for (n in 0 until metadata.length()) {
            when (val entry = metadata[n]) {
                is TextInformationFrame -> {
                    if (DAI_PLAYBACK_ID == entry.id) {
                        for (callback in callbacks) {
                            // Only ID3 frames with id TXXX are forwarded, and only the first of
                            // their values.
                            callback.onUserTextReceived(entry.values[0])
                        }
                    }
                }

                is EventMessage -> {
                    // The emsg payload bytes are decoded with the platform default charset, and
                    // every event message is forwarded with no id check.
                    val value = String(entry.messageData)
                    for (callback in callbacks) {
                        callback.onUserTextReceived(value)
                    }
                }

                else -> {}
            }
        }
    }

    override fun getContentProgress(): VideoProgressUpdate {
        return VideoProgressUpdate(
            mlbMediaPlayer.currentPlaybackPosition,
            mlbMediaPlayer.getDuration()
        )
    }

    override fun getVolume(): Int {
        // Player volume runs from 0.0 to 1.0 and is scaled to 0 to 100, with the fraction dropped;
        // for example, 0.755 becomes 75.
        return (mlbMediaPlayer.player.volume * 100).toInt()
    }

    override fun addCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback?) {
        // Null is ignored and duplicates are skipped, so each callback gets one call per event.
        if (callback != null) {
            if (!callbacks.contains(callback)) {
                callbacks.add(callback)
            }
        }
    }

    override fun loadUrl(url: String?, attributes: List<HashMap<String, String>>) {
        Timber.i("Loading URL: $url")
        mlbMediaPlayer.player.setMediaSource(
            HlsMediaSource.Factory(mlbMediaPlayer.httpDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(requireNotNull(url) { "The Stream URL is null" }))
        )
        // prepare is only called from STATE_IDLE. A player in any other state goes on with the new
        // source without another prepare call.
        if (mlbMediaPlayer.player.getPlaybackState() == Player.STATE_IDLE) mlbMediaPlayer.player.prepare()
        // A null position starts playback at the default position, START_FROM_LIVE (-1) jumps to
        // the live edge, and any other value, such as 120000, is seeked to and stored again. The
        // two seek branches do not call startPlayer themselves.
        if (resumePosition == null) mlbMediaPlayer.startPlayer()
        else if (resumePosition == START_FROM_LIVE) seekToLive() else seek(resumePosition!!)
    }

    override fun onAdBreakEnded() {
        Timber.i("Ad break ended")
    }

    override fun onAdBreakStarted() {
        Timber.i("Ad break started")
    }

    override fun onAdPeriodEnded() {
        Timber.i("Ad period ended")
    }

    override fun onAdPeriodStarted() {
        Timber.i("Ad period started")
    }

    override fun pause() {
        // The position is saved before pausing so that resume, or a later loadUrl, can return to
        // it.
        resumePosition = mlbMediaPlayer.currentPlaybackPosition
        for (callback in callbacks) {
            callback.onPause()
        }
        mlbMediaPlayer.pausePlayer()
    }

    override fun removeCallback(callback: VideoStreamPlayer.VideoStreamPlayerCallback?) {
        callbacks.remove(callback)
    }

    override fun resume() {
        for (callback in callbacks) {
            callback.onResume()
        }
        // resumePosition is not cleared here, so a later loadUrl seeks to the same stored
        // position.
        if (resumePosition != null) seek(resumePosition!!)
        mlbMediaPlayer.startPlayer()
    }

    override fun seek(position: Long) {
        resumePosition = position
        mlbMediaPlayer.seekToPosition(position)
    }

    private fun seekToLive() {
        mlbMediaPlayer.seekToLive()
    }
}
