/*
 * Holds the audio and subtitle rendition lists, and each defaults to empty when no argument is
 * given.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.media.AudioRendition
import com.jalnovo.sdk.media.SubtitleRendition
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackRenditions(
        val audio: List<AudioRendition> = emptyList(),
        val subtitles: List<SubtitleRendition> = emptyList()
)
