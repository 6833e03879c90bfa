/*
 * Carries the operating system details for a device update, where brand, device IDs and preload
 * attributes may be null.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.device.OsDeviceId
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDeviceOperatingSystemInput(
        val brand: String?,
        val operatingSystem: String,
        val operatingSystemVersion: String,
        val osDeviceIds: List<OsDeviceId>?,
        val preloadAttributes: Map<String, Any?>?
)
