package com.jalnovo.sdk.internal.media.qoe

import com.jalnovo.sdk.media.qoe.PlaybackSnapshotEventData

/** Takes the batches of snapshot events a snapshot buffer dispatches. */
fun interface SnapshotEventBufferListener {
    fun postSnapshotEventData(data: PlaybackSnapshotEventData)
}
