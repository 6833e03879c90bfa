package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

/**
 * A [PairingRequest] is used to make a request for a new [Pairing]
 *
 * @param algorithm The algorithm of the pairing request.
 *
 * @param application Details about the application which requires the pairing.
 *
 * @param device The device that is requesting the new pairing.
 */
@JsonClass(generateAdapter = true)
data class PairingRequest(
    val algorithm: String,
    val application: PairingRequestApplication,
    val device: PairingRequestDevice
)
