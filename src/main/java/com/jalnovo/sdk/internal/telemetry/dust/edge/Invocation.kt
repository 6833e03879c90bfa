/*
 * Pairs an invocation's urn with its Location for JSON telemetry.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Invocation(
  val urn: String,
  val location: Location
)
