/*
 * Immutable record of one video fragment's QoE snapshot: download data, buffer lengths, playhead
 * position and optional decision data, serialized through a generated Moshi adapter.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFragmentSnapshotEvent(
    val videoFragmentMetadata: VideoFragmentMetadata,
    override val downloadMetadata: DownloadMetadata,
    override val fragmentType: SnapshotFragmentType,
    override val millisecondTimestamp: Long,
    override val videoBufferLength: Int,
    override val audioBufferLength: Int,
    override val playheadPosition: Long,
    override val pqmDecisionData: PqmDecisionData?
) : FragmentSnapshotEvent {
    /**
     * Not a constructor parameter, so it is left out of equals, hashCode, copy and the JSON
     * adapter.
     */
    override val eventName = SnapshotEventType.qosFragment
}
