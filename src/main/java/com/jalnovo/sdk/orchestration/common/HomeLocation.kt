/*
 * Holds a country code and an optional ads flag, exchanged as JSON through Moshi.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeLocation(val countryCode: String, val adsSupported: Boolean?)
