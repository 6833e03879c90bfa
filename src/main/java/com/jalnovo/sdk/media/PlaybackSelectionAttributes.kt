/*
 * Holds the optional attributes that describe a playback selection and is read from and written to
 * JSON with Moshi, where hdrTypes travels under the key videoRanges.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.configuration.media.Protocol
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, so an object missing any of these keys still decodes, with that
 * property left null.
 */
@JsonClass(generateAdapter = true)
data class PlaybackSelectionAttributes(
    val audioTypes: List<AudioType>?,
    @Json(name = "videoRanges")
    val hdrTypes: List<HdrType>?,
    val resolution: VideoResolution?,
    val codecs: CodecAttributes?,
    val protocol: Protocol?,
    val ads: String?,
    val frameRates: List<Double>?,
    val assetInsertionStrategy: String?,
    val playbackInitializationContext: PlaybackInitiationContext?,
    val slugDuration: SlugDuration?
)
