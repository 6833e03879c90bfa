/*
 * Enumerates the failure reasons a snapshot download can be labelled with.
 */
package com.jalnovo.sdk.media.qoe

enum class SnapshotDownloadFailure {
    abort,
    error,
    fragmentMissing,
    playlistNotUpdated,
    timeout,
    unknown
}
