/*
 * Immutable display model for one video; contentDate and the nullable type are carried through so
 * toVideoStream can build a stream from it.
 */
package mlb.atbat.util

import mlb.atbat.domain.enumerable.HighlightType

class VideoUiModel(
    val title: String,
    val playbackUrl: String,
    val thumbnailUrl: String,
    val timestamp: String,
    val duration: String,
    val slug: String,
    val type: HighlightType?,
    val contentDate: Long,
    val isLive: Boolean,
)
