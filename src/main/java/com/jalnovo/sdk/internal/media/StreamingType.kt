package com.jalnovo.sdk.internal.media

/**
 * Distinguishes on-demand (VOD) playback from live streams.
 */
internal enum class StreamingType {
    VOD,
    LIVE
}
