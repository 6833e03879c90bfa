/*
 * Pairs a service endpoint with an operation name that may be absent.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class ServiceConfiguration(
  public val endpoint: String,
  public val operationName: String?
)
