package com.jalnovo.sdk.device

import com.squareup.moshi.JsonClass

/**
 * Identifier for this instance of the platform
 * @param identifier Value of OS Device Id
 * @param type Kind of Id
 */
@JsonClass(generateAdapter = true)
public data class OsDeviceId(
    public val identifier: String,
    public val type: OsDeviceIdType
)
