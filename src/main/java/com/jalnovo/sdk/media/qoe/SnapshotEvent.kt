/*
 * Read-only fields that every snapshot event exposes: timestamp, buffer lengths, decision data,
 * playhead and event type.
 */
package com.jalnovo.sdk.media.qoe

interface SnapshotEvent {
    val millisecondTimestamp: Long
    val audioBufferLength: Int
    val videoBufferLength: Int
    val pqmDecisionData: PqmDecisionData?
    val playheadPosition: Long
    val eventName: SnapshotEventType
}
