/*
 * Location fields: only type is required, and the other fields may be null.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
  val countryCode: String?,
  val dma: Int?,
  val type: String,
  val zipCode: String?,
  val adsSupported: Boolean?
)
