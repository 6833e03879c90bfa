/*
 * Moshi model holding two optional decision sets, under the JSON keys complete and slide.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class QosDecisionsResponse(
    @Json(name = "complete") val complete: QosDecisions?,
    @Json(name = "slide") val slide: QosDecisions?
)
