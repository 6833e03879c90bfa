/*
 * Lists playback activities: starting, pausing, resuming, seeking, rebuffering, bitrate changes
 * and ending.
 */
package com.jalnovo.sdk.media.qoe

/**
 * The playback activity type
 */
enum class PlaybackActivity {
    ended,
    paused,
    rebufferingEnded,
    rebufferingStarted,
    resumed,
    seekEnded,
    seekStarted,
    started,
    bitrateChanged
}
