/*
 * Mutation input that carries a device grant string as deviceGrant.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeDeviceGrantForAccessTokenInput(val deviceGrant: String)
