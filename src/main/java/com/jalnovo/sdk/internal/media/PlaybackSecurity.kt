/*
 * Holds a single drmEndpointKey string, with an empty-string default.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackSecurity(
        val drmEndpointKey: String = ""
)
