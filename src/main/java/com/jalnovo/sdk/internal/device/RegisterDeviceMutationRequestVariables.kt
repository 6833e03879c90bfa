/*
 * Wraps the mutation's single registerDevice variable for JSON serialization.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceMutationRequestVariables constructor(
    val registerDevice: RegisterDeviceInput
)
