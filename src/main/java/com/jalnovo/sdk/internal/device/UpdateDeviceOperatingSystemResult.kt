/*
 * Result of the device operating-system update, holding only its accepted flag.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class UpdateDeviceOperatingSystemResult(
    public val accepted: Boolean
)
