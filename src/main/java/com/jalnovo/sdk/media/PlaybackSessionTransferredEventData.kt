/*
 * Event data carrying only a nullable playback session id, as BaseQosClientData.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackSessionTransferredEventData(override val playbackSessionId: String?): BaseQosClientData
