/*
 * Holds a priority and three optional UrlInfo values for JSON binding; every field has a default.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SourceInfo @JvmOverloads constructor(
    val priority: Int = 0,
    val slide: UrlInfo? = null,
    val complete: UrlInfo? = null,
    val insertion: UrlInfo? = null,
)
