/*
 * Event data with a nullable session id and a required offline flag.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackStartedEventData(
    override val playbackSessionId: String?,
    val offline: Boolean
) : BaseQosClientData
