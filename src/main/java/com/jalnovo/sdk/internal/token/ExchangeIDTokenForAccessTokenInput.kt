/*
 * Moshi-serialised input that pairs an ID token with optional metadata for the exchange.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.graphql.MetadataInput
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeIDTokenForAccessTokenInput(
    val idToken: String,
    val metadataInput: MetadataInput?
)
