/*
 * roundTripTime is the only non-nullable field, and the other five accept null.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceResponse(
  val statusCode: Int?,
  val requestId: String?,
  val roundTripTime: Int,
  val region: String?,
  val cloudFrontPop: String?,
  val cloudFrontId: String?
)
