package com.jalnovo.sdk.bookmarks

import com.squareup.moshi.JsonClass

/** Bookmarks (resume points) of the user, one per content id. */
class BookmarksResponse {
    @JsonClass(generateAdapter = true)
    data class BookmarkData(
        val contentId: String,
        val userMeta: UserMeta
    )

    /** Where the user stopped in the content, and when. */
    @JsonClass(generateAdapter = true)
    data class UserMeta(
        val userId: String,
        val playhead: Long,
        val runtime: Long,
        val occurredOn: Long,
        val ccDefault: Long,
        val ccMedia: Long?
    )
}
