package com.jalnovo.sdk.bookmarks

/**
 * A resume point of a content for a profile: the [playhead] and [runtime] in seconds, when it was
 * set ([occurredOn], epoch millis) and the credits markers ([ccDefault], [ccMedia]) in seconds.
 */
data class Bookmark(
    val contentId: String,
    val playhead: Long,
    val runtime: Long,
    val profileId: String,
    val occurredOn: Long,
    val ccDefault: Long,
    val ccMedia: Long?
)
