/*
 * Records a playhead position for one content id, with a generated Moshi adapter.
 */
package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaServiceBookMark(
    val contentId: String,
    val playhead: Long
)
