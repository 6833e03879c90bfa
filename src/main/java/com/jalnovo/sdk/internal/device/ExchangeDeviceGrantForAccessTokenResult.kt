/*
 * Holds the single accepted flag read from the exchange result.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenResult(
    val accepted: Boolean
)
