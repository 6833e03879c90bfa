package com.jalnovo.sdk.media.adapters

import com.jalnovo.sdk.media.MediaItemPlaylist

/**
 * The player a [com.jalnovo.sdk.media.PlaybackSession] is created with. The session hands it the
 * playlist it prepared, whose active source the player plays.
 */
abstract class AbstractPlayerAdapter {
    /** The playlist the session prepared; null before the first prepare and after release. */
    var preparedPlaylist: MediaItemPlaylist? = null
        internal set
}
