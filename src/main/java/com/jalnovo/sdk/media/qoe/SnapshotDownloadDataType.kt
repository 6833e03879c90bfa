/*
 * Enumerates the kinds of media data a snapshot download is tagged with.
 */
package com.jalnovo.sdk.media.qoe

enum class SnapshotDownloadDataType {
    audio,
    multivariantPlaylist,
    video
}
