/*
 * Carries a challenge code and a verification string, both non-null, as a Moshi JSON type.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairingServerChallenge(
    val challengeCode: String,
    val verification: String
)
