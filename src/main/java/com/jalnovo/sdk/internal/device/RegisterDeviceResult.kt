/*
 * Holds the __typename string read from a registerDevice result object.
 */
package com.jalnovo.sdk.internal.device

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegisterDeviceResult(
        @Json(name = "__typename") val typename: String
)
