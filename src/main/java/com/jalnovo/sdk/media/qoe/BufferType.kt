/*
 * Lists the buffering causes, from startup and seeking to download failures.
 */
package com.jalnovo.sdk.media.qoe

enum class BufferType {
    initializing,
    seeking,
    resuming,
    buffering,
    rebuffering,
    stalePlaylist,
    segmentGap,
    segmentDownloadFailure,
    unknown
}
