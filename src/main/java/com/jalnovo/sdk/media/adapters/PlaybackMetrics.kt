package com.jalnovo.sdk.media.adapters

import com.jalnovo.sdk.media.qoe.PlaybackState
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata

/** The player's counters and positions at one moment, as the QoE events report them. */
data class PlaybackMetrics(
    val currentPlayhead: Long,
    val playbackState: PlaybackState,
    val segmentPosition: Long? = null,
    val liveLatencyAmount: Long? = null,
    val bufferSegmentDuration: Long = 0L,
    val mediaBytesDownloaded: Long = 0L,
    val mediaDownloadTotalTime: Long = 0L,
    val mediaDownloadTotalCount: Int = 0,
    val currentThroughput: Long? = null,
    val seekableRangeEndProgramDateTime: Long? = null,
    val isLiveEdge: Boolean? = null,
    val adMetadata: AdMetadata? = null
)
