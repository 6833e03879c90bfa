/*
 * Data class holding an optional playback session id, serialized through Moshi.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackSelectionTracking(
    val playbackSessionId: String?
)
