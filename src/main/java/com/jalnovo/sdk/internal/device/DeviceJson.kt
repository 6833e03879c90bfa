/*
 * JSON body describing a device: a family that defaults to "android", runtime, profile and
 * attributes.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.device.DeviceAttributes
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class DeviceJson(
    val deviceFamily: String = "android",
    val applicationRuntime: String,
    val deviceProfile: String,
    val attributes: DeviceAttributes
)
