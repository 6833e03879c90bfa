/*
 * Holds a stream sample interval that defaults to 30 when not given.
 */
package com.jalnovo.sdk.internal.configuration

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackSessionConfiguration(
    val streamSampleInterval: Long = 30
)
