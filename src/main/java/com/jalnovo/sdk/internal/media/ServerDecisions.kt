/*
 * Moshi model of server decisions: a loosely typed settings map and a group-ids string, both
 * nullable.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServerDecisions(
    @Json(name = "serverSettings") val serverSettings: Map<String, Any>?,
    @Json(name = "serverGroupIds") val serverGroupIds: String?
)
