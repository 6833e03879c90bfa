/*
 * Holds the mutation's response payload, whose only field is the active session.
 */
package com.jalnovo.sdk.internal.token

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExchangeIDTokenForAccessTokenResult(val activeSession: TinySession)
