@file:JvmName("MediaPlayheadKt")

package com.jalnovo.sdk.media

import com.jalnovo.sdk.bookmarks.Bookmark

/* Decides whether the playhead is past the credits marker and should restart from the beginning */
fun Bookmark.shouldResetPlayhead(referencePlayhead: Long): Boolean {
	this.ccMedia?.let {
		return referencePlayhead > it
	} ?: run {
		// A ccDefault of zero or less never resets. With 100, playhead 101 resets and 100 does
		// not.
		return this.ccDefault in 1 until referencePlayhead
	}
}
