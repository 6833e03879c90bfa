package com.jalnovo.sdk.media

/** Why a playback seeked: the user, the application, or a jump back to the live edge. */
public enum class PlaybackSeekCause {
    user,
    app,
    live,
}
