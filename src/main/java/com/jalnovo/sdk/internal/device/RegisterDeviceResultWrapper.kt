/*
 * Wraps a RegisterDeviceResult under the registerDevice key of a response object.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceResultWrapper(
        val registerDevice: RegisterDeviceResult
)
