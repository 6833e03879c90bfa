package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

/**
 *  Used for metrics emitted for a playback session.
 */
@JsonClass(generateAdapter = true)
public data class PlaybackSampledEventData(
    override val playbackSessionId: String?,
    //  The current playhead position of the video.
    public  val playhead: Long,
    //  Network level throughput.
    public  val currentThroughput: Long? = null,
    //  The current average bitrate.
    public  val currentBitrateAvg: Long?,
    //  The current highest bitrate.
    public  val currentBitratePeak: Long?,
    //  The remaining CPU available.
    public  val cpuAvailable: Int?,
    //  The remaining memory available.
    public  val memoryAvailable: Int?,
    //  The current playhead program date time.
    public  val playheadProgramDateTime: Long? = null,
    //  The current seekable range end program date time.
    public  val seekableRangeEndProgramDateTime: Long? = null,
    //  If the content is playing at the live edge.
    public  val isLiveEdge: Boolean? = null
) : BaseQosClientData
