/*
 * Models a JSON response whose DmcVideos object holds a list of videos, each with a contentId and
 * runtimeMillis, and turns a video into a Bookmark for a given profile.
 */
package com.jalnovo.sdk.internal.bookmarks

import com.jalnovo.sdk.bookmarks.Bookmark
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import java.util.concurrent.TimeUnit

@JsonClass(generateAdapter = true)
data class DmcVideoResponse(
    @Json(name = "DmcVideos")
    val dmcVideos: RuntimeData
) {

    @JsonClass(generateAdapter = true)
    data class RuntimeData(val videos: List<BookmarkRuntime>)

    @JsonClass(generateAdapter = true)
    data class BookmarkRuntime(
        val contentId: String,
        @Json(name = "runtimeMillis") val runtime: Long
    ) {
        fun toBookmark(profileId: String): Bookmark {
            // Truncates to whole seconds, so 125999 ms gives 125 s.
            val runtimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(runtime)
            // Passes 0 as the second argument, the current UTC epoch millis as the fifth, and 95%
            // of the runtime truncated as the sixth, so 125 s gives 118.
            return Bookmark(
                contentId,
                0,
                runtimeInSeconds,
                profileId,
                DateTime.now(DateTimeZone.UTC).millis,
                (runtimeInSeconds * 0.95).toLong(),
                null
            )
        }
    }
}
