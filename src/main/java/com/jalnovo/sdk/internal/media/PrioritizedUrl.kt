/*
 * Moshi model of a prioritized URL entry; every field has a default, used when its JSON key is
 * absent.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrioritizedUrl(
    @Json(name = "priority") val priority: Int = 0,
    @Json(name = "url") val url: String = "",
    @Json(name = "tracking") val tracking: Map<String, Map<String, Any>> = emptyMap()
)
