/*
 * Tracks the latest media duration from controller metadata and passes each new value to one
 * registered callback.
 */
package mlb.atbat.media.audio

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat

class AudioMediaDurationCaptor {

    /**
     * Invoke the provided [action] when updates to the duration are made.
     */
    fun onUpdate(action: (Long?) -> Unit) {
        updateCallback = action
    }

    /** Setting the duration notifies the update callback. */
    var duration: Long? = null
        private set(value) {
            field = value
            updateCallback?.invoke(value)
        }

    /**
     * Only one callback is held, and onUpdate replaces any earlier one.
     */
    private var updateCallback: ((Long?) -> Unit)? = null

    val mediaControllerCallback = object : MediaControllerCompat.Callback() {
        override fun onMetadataChanged(metadata: MediaMetadataCompat?) {
            super.onMetadataChanged(metadata)

            // Metadata without the "mediaDuration" key, which the audio service fills in from the
            // player, keeps the previous duration and skips the callback.
            metadata?.takeIf { it.containsKey(MEDIA_DURATION_KEY) }?.let {
                duration = it.getLong(MEDIA_DURATION_KEY)
            }
        }
    }

    companion object {
        const val MEDIA_DURATION_KEY = "mediaDuration"
    }
}
