package com.jalnovo.sdk.device

import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter; nullable fields hold attributes a device may not report.
 * Only osDeviceIds, operatingSystem and operatingSystemVersion are required; the rest may be null.
 */
@JsonClass(generateAdapter = true)
data class DeviceAttributes(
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
