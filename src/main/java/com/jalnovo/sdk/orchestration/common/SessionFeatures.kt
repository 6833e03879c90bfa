/*
 * Holds three required boolean flags that SessionFeaturesJsonAdapter maps to JSON.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SessionFeatures(
  val coPlay: Boolean,
  val download: Boolean,
  val noAds: Boolean,
)
