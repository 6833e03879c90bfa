/*
 * Holds URL parts read from JSON, plus a nested tracking map, and assembles them into one string.
 */
package com.jalnovo.sdk.internal.media

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UrlInfo(
    val base: String? = null,
    val path: String? = null,
    val queryParams: String? = null,
    val url: String? = null,
    val tracking: Map<String, Map<String, Any>>? = null
) {
    /**
     * A non-null url wins outright; otherwise base and path are joined with nulls treated as
     * empty, and queryParams is appended verbatim when non-empty, so "h", "/p", "?q=1" gives
     * "h/p?q=1".
     */
    fun toCompleteUrl(): String? {
        return url ?: "${base.orEmpty()}${path.orEmpty()}".let {
            if (queryParams?.isNotEmpty() == true) {
                "$it$queryParams"
            } else {
                it
            }
        }
    }
}
