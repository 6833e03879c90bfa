/*
 * Holds a resumed-playback event with a session id and a cause that defaults to user when omitted.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class PlaybackResumedEventData(
    //  The playback session id.
    override val playbackSessionId: String?,
    public  val cause: PlaybackResumedCause? = PlaybackResumedCause.user
) : BaseQosClientData
