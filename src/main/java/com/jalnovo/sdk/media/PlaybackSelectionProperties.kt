/*
 * Bundles selection attributes and tracking data; only adTracking is nullable.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackSelectionProperties(
    val attributes: PlaybackSelectionAttributes,
    val tracking: PlaybackSelectionTracking,
    val adTracking: PlaybackSelectionAdTracking?
)
