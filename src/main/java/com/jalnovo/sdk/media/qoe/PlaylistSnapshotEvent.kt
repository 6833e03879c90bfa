/*
 * Holds one playlist snapshot for quality reporting, with required buffer, playhead and timing
 * values and optional decision data, serialized by a generated Moshi adapter.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaylistSnapshotEvent(
        val targetDuration: Int,
        val downloadMetadata: DownloadMetadata,
        override val millisecondTimestamp: Long,
        override val videoBufferLength: Int,
        override val audioBufferLength: Int,
        override val playheadPosition: Long,
        override val pqmDecisionData: PqmDecisionData?) : SnapshotEvent {

    /**
     * This is fixed per class and is not a constructor parameter, so the JSON adapter never reads
     * or writes it.
     */
    override val eventName: SnapshotEventType = SnapshotEventType.qosPlaylist
}
