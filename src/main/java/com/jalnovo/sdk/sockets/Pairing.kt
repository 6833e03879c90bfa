package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

/**
 * A [Pairing] represents a response to a [PairingRequest].
 *
 * @param id The id of the pairing.
 * @param verification The verification code of the pairing.
 */
@JsonClass(generateAdapter = true)
data class Pairing (
    val id: String,
    val verification: String
)
