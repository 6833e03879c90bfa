/*
 * Passes every player metadata event on to the video stream adapter, without the player position.
 * Other listener events are not overridden.
 */
package mlb.atbat.media.player.listener

import com.google.android.exoplayer2.metadata.Metadata
import mlb.atbat.media.player.ima.MlbVideoStreamAdapter

class VideoStreamListener(
    private val videoStreamAdapter: MlbVideoStreamAdapter
) : MediaPlayerListener {

    override fun onMetadata(metadata: Metadata, playerPosition: Long) {
        videoStreamAdapter.onMetadata(metadata)
    }

}
