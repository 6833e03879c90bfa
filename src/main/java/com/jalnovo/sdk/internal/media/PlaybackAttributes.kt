/*
 * Moshi-serialized playback attributes, and every field has a default, so keys missing from JSON
 * become empty strings, empty lists or a default PlaybackSecurity.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaybackAttributes(
    val adPartner: String = "",
    val drms: List<String> = emptyList(),
    val security: PlaybackSecurity = PlaybackSecurity(),
    val encryptionType: String = "",
    val audioSegmentTypes: List<String> = emptyList(),
    val videoSegmentTypes: List<String> = emptyList(),
    val videoRanges: List<String> = emptyList()
)
