/*
 * Pairs an algorithm parameter string with a Pairing value, read and written as one JSON object.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairingResponse(
    val algorithmParameter: String,
    val pairing: Pairing
)
