/*
 * Lists the causes with which a playback can end.
 */
package com.jalnovo.sdk.media

enum class PlaybackEndCause {
    applicationExit, applicationBackground, user, playedToEnd, error
}
