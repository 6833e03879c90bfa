package com.jalnovo.sdk.internal.media

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * QoSDecisions data class modeling the response for QoSDecisions
 */
@JsonClass(generateAdapter = true)
data class QosDecisions(
    @Json(name = "clientDecisions") val clientDecisions: ClientDecisions?,
    @Json(name = "serverDecisions") val serverDecisions: ServerDecisions?
)
