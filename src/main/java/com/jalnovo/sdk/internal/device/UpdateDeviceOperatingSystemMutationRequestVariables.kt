/*
 * Holds the single input sent as the mutation's variables object.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateDeviceOperatingSystemMutationRequestVariables(
    val updateDeviceOperatingSystem: UpdateDeviceOperatingSystemInput,
)
