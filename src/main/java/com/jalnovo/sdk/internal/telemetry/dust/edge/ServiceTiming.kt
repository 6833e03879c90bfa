package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

/**
 * When a service request started and how long it took, in milliseconds. A negative
 * [requestStart] means the request was not sent.
 */
@JsonClass(generateAdapter = true)
data class ServiceTiming(
  val requestStart: Long,
  val duration: Long
)
