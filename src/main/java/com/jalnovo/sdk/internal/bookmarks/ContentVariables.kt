/*
 * Moshi data class holding a list of content IDs under the JSON key contentId.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentVariables(
    val contentId: List<String>
)
