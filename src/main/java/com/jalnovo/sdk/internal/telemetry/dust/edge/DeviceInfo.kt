/*
 * Holds an optional platform identifier for a device, serialized through Moshi.
 */
package com.jalnovo.sdk.internal.telemetry.dust.edge

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeviceInfo(val platformId: String?)
