/*
 * Holds an optional DeviceGrant under the device key, or null when absent.
 */
package com.jalnovo.sdk.content

import com.jalnovo.sdk.internal.device.DeviceGrant
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GraphQlGrant @JvmOverloads constructor(
    val device: DeviceGrant?,
)
