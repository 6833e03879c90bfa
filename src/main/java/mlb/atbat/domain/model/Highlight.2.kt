package mlb.atbat.domain.model

import mlb.atbat.domain.enumerable.HighlightType
import mlb.atbat.domain.enumerable.MediaContentType

fun Highlight.toVideoStream(parent: String? = null): MlbVideoStream {
    // Null title and slug become empty strings.
    return MlbVideoStream(
        title = title ?: "",
        slug = slug ?: "",
        url = playbackUrl,
        authUrl = authUrl,
        contentDate = contentDate,
        contentType = when (type) {
            // Only these three map by name; any other highlight type plays as VOD.
            HighlightType.SVOD -> MediaContentType.SVOD
            HighlightType.SLIVE -> MediaContentType.SLIVE
            HighlightType.ADHOC -> MediaContentType.ADHOC
            else -> MediaContentType.VOD // Default to VOD
        },
        contextId = parent,
        isLive = isLive
    )
}
