/*
 * Holds a lock while playback runs: starting playback calls lockListener, and pausing, stopping or
 * an error calls unlockListener.
 */
package mlb.atbat.media.player.listener

import mlb.atbat.domain.exception.MediaPlaybackException

class MediaPlayerWakeListener(
    val lockListener: () -> Unit,
    val unlockListener: () -> Unit
) : MediaPlayerListener {
    override fun onStartPlayback() {
        lockListener.invoke()
    }

    override fun onPause() {
        unlockListener.invoke()
    }

    override fun onStop() {
        unlockListener.invoke()
    }

    override fun onPlayerError(error: MediaPlaybackException) {
        unlockListener.invoke()
    }
}
