/*
 * Four required strings that identify one service call.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceRequest(
  val host: String,
  val path: String,
  val method: String,
  val requestId: String
)
