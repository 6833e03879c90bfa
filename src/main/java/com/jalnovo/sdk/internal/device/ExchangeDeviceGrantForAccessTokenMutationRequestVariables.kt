/*
 * Holds the variables object of the device-grant exchange request, which wraps a single
 * ExchangeDeviceGrantForAccessTokenInput value.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenMutationRequestVariables(
    val exchangeDeviceGrantForAccessToken: ExchangeDeviceGrantForAccessTokenInput
)
