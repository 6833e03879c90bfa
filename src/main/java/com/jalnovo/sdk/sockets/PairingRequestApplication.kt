package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

/**
 *  A [PairingRequestApplication] represents the application that is requesting a pairing.
 *
 * @param id The id of the application, if any.
 *
 * @param name Name of the application requesting the pair, if any.
 *
 * @param version The version of the application.
 */
@JsonClass(generateAdapter = true)
data class PairingRequestApplication(
    val id: String?,
    val name: String?,
    val version: String,
)
