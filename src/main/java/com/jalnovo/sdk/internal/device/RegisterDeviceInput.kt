/*
 * Moshi model of the fields sent to register a device. Only deviceLanguage and metadata are
 * nullable; the other five properties are non-null types.
 */
package com.jalnovo.sdk.internal.device

import com.jalnovo.sdk.device.DeviceAttributes
import com.jalnovo.sdk.internal.graphql.MetadataInput
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterDeviceInput(
    val applicationRuntime: String,
    val attributes: DeviceAttributes,
    val deviceFamily: String,
    val deviceLanguage: String?,
    val deviceProfile: String,
    val metadata: MetadataInput?,
    val devicePlatformId: String
)
