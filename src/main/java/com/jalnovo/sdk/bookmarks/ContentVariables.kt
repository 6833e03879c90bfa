/*
 * Wraps a list of content IDs, which ContentVariablesJsonAdapter reads and writes as a single
 * contentIds array.
 */
package com.jalnovo.sdk.bookmarks

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ContentVariables(
    val contentIds: List<String>
)
