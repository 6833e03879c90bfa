/*
 * Holds a saved playback position with its update time, lookup status and content id, serialized
 * with snake_case keys. fromBookmark builds one from a Bookmark, and isNewerThan compares update
 * times.
 */
package com.jalnovo.sdk.media

import com.jalnovo.sdk.bookmarks.Bookmark
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

@JsonClass(generateAdapter = true)
data class MediaPlayhead(val position: Long = 0, @Json(name = "last_updated") val lastUpdated: DateTime? = null,
						val status: MediaPlayheadStatus = MediaPlayheadStatus.NoPlayhead,
						 @Json(name = "content_id") val contentId: String? = null) {

	companion object {

		fun fromBookmark(bookmark: Bookmark): MediaPlayhead {
			// The position restarts at 0 once the bookmark's playhead is past its credits marker.
			val position = if (bookmark.shouldResetPlayhead(bookmark.playhead)) {
				0L

			} else {
				bookmark.playhead

			}
			return MediaPlayhead(position,
					DateTime(bookmark.occurredOn, DateTimeZone.UTC),
					MediaPlayheadStatus.PlayheadFound,
					bookmark.contentId)
		}
	}

	fun isNewerThan(other: MediaPlayhead) = when {
		other.lastUpdated != null -> {
			// A null timestamp on either side yields false.
			this.lastUpdated?.isAfter(other.lastUpdated) ?: false
		}
		else -> false
	}
}
