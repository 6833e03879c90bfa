/*
 * Holds four non-null device description strings that Moshi reads and writes as one JSON object.
 */
package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PairingRequestDevice(
    val manufacturer: String,
    val model: String,
    val operatingSystem: String,
    val operatingSystemVersion: String
)
