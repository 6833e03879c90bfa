/*
 * The JsonClass annotation makes Moshi use VideoFragmentMetadataJsonAdapter for these four
 * required video properties.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoFragmentMetadata(
    val codec: String,
    val frameRate: Double,
    val videoResolution: String,
    val videoBitrate: Long
)
