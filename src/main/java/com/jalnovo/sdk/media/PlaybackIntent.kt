/*
 * Fixed set of nine playback intent values.
 */
package com.jalnovo.sdk.media

public enum class PlaybackIntent {
    autoplay,
    userAction,
    autoAdvance,
    background,
    pip,
    transferred,
    userActionRestartButton,
    tileFocus,
    feedSwitch,
}
