/*
 * Holds one waiting snapshot: buffer type, timestamp, buffer lengths, playhead position and
 * optional decision data.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WaitingSnapshotEvent(
    val bufferType: BufferType,
    override val millisecondTimestamp: Long,
    override val videoBufferLength: Int,
    override val audioBufferLength: Int,
    override val playheadPosition: Long,
    override val pqmDecisionData: PqmDecisionData?
) : SnapshotEvent {
    /**
     * Declared in the body, so equals, copy and the adapter's JSON leave it out.
     */
    override val eventName = SnapshotEventType.waiting
}
