/*
 * Payload for a paused-playback event; cause defaults to user when the constructor omits it.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlaybackPausedEventData(
  override val playbackSessionId: String?,
  public val cause: PlaybackPausedCause? = PlaybackPausedCause.user,
) : BaseQosClientData
