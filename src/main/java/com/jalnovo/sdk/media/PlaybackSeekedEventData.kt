package com.jalnovo.sdk.media

/** Data of a seek: its cause, the playhead before and after, the direction from the live edge and the size (ms, signed). */
data class PlaybackSeekedEventData(
    override val playbackSessionId: String?,
    val cause: PlaybackSeekCause?,
    val playheadPosition: Long,
    val requestedPlayheadPosition: Long,
    val seekDirection: SeekDirection?,
    val seekSize: Long
) : BaseQosClientData
