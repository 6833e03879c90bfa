package com.jalnovo.sdk.media.qoe

/**
 * Represents the contextual information (playhead, pqmDecisionData, etc) at the time of a fragment snapshot.
 */
interface FragmentSnapshotEvent : SnapshotEvent {
    /**
     * The fragment type
     */
    val fragmentType: SnapshotFragmentType

    /**
     * Required on every fragment snapshot; unlike the error event's fields, it has no nullable
     * form.
     */
    val downloadMetadata: DownloadMetadata

    /**
     * These repeat the SnapshotEvent members with the same types. Implementations supply them
     * alongside fragmentType and downloadMetadata.
     */
    override val millisecondTimestamp: Long

    override val playheadPosition: Long
    override val videoBufferLength: Int
    override val audioBufferLength: Int
    override val pqmDecisionData: PqmDecisionData?
}
