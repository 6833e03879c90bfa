package com.jalnovo.sdk.media.adapters

import com.jalnovo.sdk.media.MediaItemPlaylist
import com.jalnovo.sdk.media.qoe.PresentationType

/**
 * The player a [com.jalnovo.sdk.media.PlaybackSession] is created with. The session hands it the
 * playlist it prepared, whose active source the player plays.
 */
abstract class AbstractPlayerAdapter {
    /**
     * The playlist the session prepared; null before the first prepare and after release. The
     * player is handed each playlist prepared.
     */
    var preparedPlaylist: MediaItemPlaylist? = null
        internal set(value) {
            field = value
            value?.let { load(it) }
        }

    /** Loads the active source of [playlist] into the player. */
    protected open fun load(playlist: MediaItemPlaylist) = Unit

    /** The bitrates and the audio and subtitle renditions now playing, as the QoE events report them. */
    data class QosMetadata(
        val videoBitrate: Long? = null,
        val videoAverageBitrate: Long? = null,
        val audioBitrate: Long? = null,
        val maxAllowedVideoBitrate: Long? = null,
        val currentlyPlayingPresentationType: PresentationType? = null,
        val audioChannels: Int? = null,
        val audioCodec: String? = null,
        val audioLanguage: String? = null,
        val audioName: String? = null,
        val subtitleVisibility: Boolean? = null,
        val subtitleLanguage: String? = null,
        val subtitleName: String? = null
    )
}
