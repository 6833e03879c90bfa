/*
 * Holds the urns string list, which is empty unless decoded otherwise.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TelemetryUrnCollection(
    val urns: List<String> = emptyList()
)
