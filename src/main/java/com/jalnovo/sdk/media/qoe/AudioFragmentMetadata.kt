/*
 * Holds an audio fragment's codec; Moshi generates its JSON adapter.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AudioFragmentMetadata(
    val codec: String
)
