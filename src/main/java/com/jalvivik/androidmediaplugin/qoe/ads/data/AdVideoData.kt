/*
 * Holds an ad's video rendition details; every property is required when Moshi parses it.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdVideoData (
    val playlistVideoCodec: String,
    val playlistVideoRange: String,
    val videoBitrate: Long,
    val videoAverageBitrate: Long,
    val playlistResolution: String,
    val playlistFrameRate: Double
)
