/*
 * Carries one required challenge code string, read and written as JSON through Moshi.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairingServerChallengeClientResponse(
    val challengeCode: String
)
