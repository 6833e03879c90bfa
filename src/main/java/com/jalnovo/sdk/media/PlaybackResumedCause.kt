/*
 * Reasons playback resumed, carried by PlaybackResumedEventData as its cause field.
 */
package com.jalnovo.sdk.media

public enum class PlaybackResumedCause {
    user,
    stall,
    applicationForegrounded,
    liveEndofWindow
}
