package com.jalnovo.sdk.media.adapters

import android.os.Looper
import com.jalnovo.sdk.internal.media.adapters.exoplayer.ExoPlayerListener
import com.jalnovo.sdk.media.qoe.PresentationType

/** The base of a player adapter: what the QoE events read from the player it adapts. */
abstract class AbstractPlayerAdapter {
    /** The player's counters and positions now. */
    abstract val playbackMetrics: PlaybackMetrics

    /** The renditions and bitrates now playing, or null before any is known. */
    abstract val qosMetaData: QosMetadata?

    /** The looper the player must be read on, or null when any thread will do. */
    abstract val playerApplicationLooper: Looper?

    /** The listener of the player, which holds the playback's heartbeat dispatcher. */
    abstract val exoPlayerListener: ExoPlayerListener

    /** The bitrates and the audio and subtitle renditions now playing. */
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
