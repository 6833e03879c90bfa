/*
 * Fixed set of three pause causes; user is PlaybackPausedEventData's default.
 */
package com.jalnovo.sdk.media

public enum class PlaybackPausedCause {
    user,
    stall,
    applicationBackgrounded,
}
