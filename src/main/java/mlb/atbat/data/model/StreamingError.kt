/*
 * Describes a streaming failure with display texts in long and short forms, optionally carrying a
 * playback exception.
 */
package mlb.atbat.data.model

import mlb.atbat.domain.exception.MediaPlaybackException

data class StreamingError(
    val code: String,
    val title: String,
    val heading: String,
    val errorLong: String,
    val errorShort: String,
    val mediaPlaybackException: MediaPlaybackException? = null,
)
