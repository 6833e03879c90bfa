/*
 * Holds an optional country code and a required type, exchanged as JSON through Moshi.
 */
package com.jalnovo.sdk.orchestration.common

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Portability(val countryCode: String?, val type: String)
