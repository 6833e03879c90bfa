package com.jalnovo.sdk.internal.media.adapters.exoplayer

import com.google.android.exoplayer2.Format
import com.jalnovo.sdk.media.MediaItem

/**
 * The player adapter's primary listener, as its analytics listener reads it: the media item and
 * playback session it plays, whether the first start is still to come, and the video format.
 */
interface ExoPlayerListener {
    val media: MediaItem?
    val playbackSessionId: String?
    val firstStart: Boolean

    fun onVideoFormatChanged(format: Format)
}
