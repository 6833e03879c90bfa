package com.jalnovo.sdk.media

import com.squareup.moshi.JsonClass
import org.joda.time.DateTime

/**
 * Builder class to create [MediaPlayhead] from [MediaServiceBookMark] & [DateTime] lastUpdated.
 *
 * MediaPlayhead - lastUpdated property does not exists in MediaServiceBookMark entity and
 * property required when we want to set if playhead is a newest than other one.
 */
@JsonClass(generateAdapter = true)
class MediaPlayheadBuilder(val bookmark: MediaServiceBookMark?) {
    /**
     * Must be set before build(). If it stays null, build() returns null even when a bookmark is
     * present.
     */
    var lastUpdated: DateTime? = null

    /**
     * Creates a MediaPlayhead instance if bookmark and lastUpdate are not null.
     *
     * @return null if Media service bookmark reference or lastUpdate are null, MediaPlayhead if everything is ok.
     */
    fun build(): MediaPlayhead? {
        return if (bookmark == null || lastUpdated == null) {
            null
        } else {
            // No credits reset is applied here, unlike fromBookmark. The bookmark's playhead is
            // used as it is.
            MediaPlayhead(
                bookmark.playhead,
                lastUpdated,
                MediaPlayheadStatus.PlayheadFound,
                bookmark.contentId
            )
        }
    }
}
