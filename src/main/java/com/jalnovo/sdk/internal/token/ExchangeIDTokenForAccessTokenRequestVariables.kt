/*
 * Wraps the mutation input under the single GraphQL variable named input.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeIDTokenForAccessTokenRequestVariables(
        val input: ExchangeIDTokenForAccessTokenInput
)
