/*
 * Enumerates four player states: paused, buffering, finished and playing.
 */
package com.jalnovo.sdk.media.qoe

enum class PlaybackState {
  paused,
  buffering,
  finished,
  playing
}
