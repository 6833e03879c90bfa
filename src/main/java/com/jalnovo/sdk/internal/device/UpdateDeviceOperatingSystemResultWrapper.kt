/*
 * Outer object that nests the update result under the updateDeviceOperatingSystem key.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateDeviceOperatingSystemResultWrapper(
    public val updateDeviceOperatingSystem:
        UpdateDeviceOperatingSystemResult
)
