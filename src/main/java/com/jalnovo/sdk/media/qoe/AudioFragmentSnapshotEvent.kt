/*
 * Records one audio fragment snapshot: its codec metadata plus the fields shared through
 * FragmentSnapshotEvent, where only pqmDecisionData may be null.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioFragmentSnapshotEvent(
    val audioFragmentMetadata: AudioFragmentMetadata,
    override val downloadMetadata: DownloadMetadata,
    override val fragmentType: SnapshotFragmentType,
    override val millisecondTimestamp: Long,
    override val videoBufferLength: Int,
    override val audioBufferLength: Int,
    override val playheadPosition: Long,
    override val pqmDecisionData: PqmDecisionData?
) : FragmentSnapshotEvent
{
    // Fixed to qosFragment for every instance rather than passed to the constructor.
    override val eventName: SnapshotEventType = SnapshotEventType.qosFragment
}
