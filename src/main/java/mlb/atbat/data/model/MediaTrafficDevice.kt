/*
 * Describes a device for kotlinx serialization; only knownDeviceId may be null, and extraAttrs
 * carries further string pairs.
 */
package mlb.atbat.data.model

import kotlinx.serialization.Serializable

@Serializable
data class MediaTrafficDevice(
    val knownDeviceId: String?,
    val os: String,
    val osVersion: String,
    val language: String,
    val appVersion: String,
    val model: String,
    val manufacturer: String,
    val deviceFamily: String,
    val extraAttrs: Map<String, String>
)
