/*
 * Converts a team mashup video clip into a display model, and that display model into a playback
 * stream descriptor. Data flows from TeamMashup.VideoClip through toVideoUiModel to VideoUiModel,
 * then through toVideoStream to MlbVideoStream.
 */
package mlb.atbat.util

import mlb.atbat.adapter.DisplayTimestampAdapter
import mlb.atbat.domain.enumerable.HighlightType
import mlb.atbat.domain.enumerable.MediaContentType
import mlb.atbat.domain.model.MlbVideoStream
import mlb.atbat.domain.model.TeamMashup
import org.joda.time.DateTime

/**
 * Null titles and slugs become empty strings; displayDate is wrapped in a Joda DateTime and
 * formatted by invoking the adapter.
 */
fun TeamMashup.VideoClip.toVideoUiModel(displayTimestampAdapter: DisplayTimestampAdapter): VideoUiModel {
    return VideoUiModel(
        title = highlight.title.orEmpty(),
        playbackUrl = playbackUrl(),
        thumbnailUrl = thumbNailUrl(),
        timestamp = displayTimestampAdapter(DateTime(displayDate)),
        duration = highlight.duration,
        slug = highlight.slug.orEmpty(),
        type = highlight.type,
        contentDate = highlight.contentDate,
        isLive = highlight.isLive
    )
}

fun VideoUiModel.toVideoStream(parent: String): MlbVideoStream {
    return MlbVideoStream(
        title = title,
        contentId = slug,
        playbackUrl = playbackUrl,
        date = contentDate,
        type = when (type) {
            HighlightType.SVOD -> MediaContentType.SVOD
            HighlightType.SLIVE -> MediaContentType.SLIVE
            HighlightType.ADHOC -> MediaContentType.ADHOC
            else -> MediaContentType.VOD
        },
        parentPage = parent,
        isLive = isLive,
    )
}
