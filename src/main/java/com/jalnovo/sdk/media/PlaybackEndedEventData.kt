/*
 * Holds the data reported when playback ends, including session, playhead, cause, error and CDN
 * trail details. Moshi generates its JSON adapter, and absent optional fields take the Kotlin
 * defaults shown.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackEndedEventData(
    override val playbackSessionId: String?,
    val playhead: Long,
    val cause: PlaybackEndCause?,
    val error: PlaybackError? = null,
    val errorDetail: String? = null,
    val cdnRequestedTrail: List<String>? = null,
    val cdnFailedTrail: List<String>? = null,
    val cdnFallbackCount: Int = 0,
    val isCdnFallback: Boolean? = null
) : BaseQosClientData
