/*
 * Wraps ExchangeDeviceGrantForAccessTokenResult in the exchangeDeviceGrantForAccessToken property,
 * matching a JSON object keyed by that name.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenResultWrapper(
    val exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenResult
)
