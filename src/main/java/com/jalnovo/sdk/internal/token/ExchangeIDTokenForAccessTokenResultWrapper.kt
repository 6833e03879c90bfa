/*
 * Wraps the result found under the exchangeIDTokenForAccessToken key in JSON.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeIDTokenForAccessTokenResultWrapper(
    val exchangeIDTokenForAccessToken: ExchangeIDTokenForAccessTokenResult
)
