/*
 * Holds an ad session id, defaulting to empty, and an optional getPodUrl, decoded through Moshi.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdSession @JvmOverloads constructor(
    val id: String = "",
    val getPodUrl: String? = null
)
