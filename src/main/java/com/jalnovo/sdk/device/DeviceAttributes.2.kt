package com.jalnovo.sdk.device

import com.squareup.moshi.JsonClass

/**
 * Only osDeviceIds, operatingSystem and operatingSystemVersion are required; the rest may be null.
 */
@JsonClass(generateAdapter = true)
internal data class DeviceAttributes(
    val osDeviceIds: List<OsDeviceId>,
    val manufacturer: String?,
    val model: String?,
    val operatingSystem: String,
    val operatingSystemVersion: String,
    val browserName: String?,
    val browserVersion: String?,
    val brand: String?,
    val preloadAttributes: Map<String, Any>?
)
