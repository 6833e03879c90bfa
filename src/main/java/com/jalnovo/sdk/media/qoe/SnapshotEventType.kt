/*
 * Names the kinds of snapshot event reported through SnapshotEvent's eventName.
 */
package com.jalnovo.sdk.media.qoe

enum class SnapshotEventType {
    qosFragment,
    qosPlaylist,
    seeking,
    seeked,
    waiting,
    canPlay,
}
