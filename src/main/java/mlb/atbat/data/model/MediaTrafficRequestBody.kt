/*
 * Serializable request body pairing a client type string with its MediaTrafficDevice.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaTrafficRequestBody(
    val clientType: String,
    val device: MediaTrafficDevice
)
