/*
 * Turns a possibly null highlights response into domain Highlight objects, copying each item's
 * fields and playbacks and choosing two 16:9 image cuts by exact pixel width. createHighlights
 * maps the items and calls getHighlightImage once per item.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.GameHighlightResponse
import mlb.atbat.domain.model.Cuts
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightImage
import mlb.atbat.domain.model.Playback

private const val DESIRED_ASPECT_RATIO = "16:9"
private const val HIGH_RES_WIDTH = 640
private const val LOW_RES_WIDTH = 124

/**
 * A null response, highlights block or item list gives an empty list; a missing duration becomes
 * an empty string and missing playbacks an empty list, and isLive is false for every result.
 */
fun createHighlights(response: GameHighlightResponse.Highlights?): List<Highlight> {
    return response?.highlights?.items?.map { highlight ->
        Highlight(
            state = highlight.state,
            title = highlight.title,
            description = highlight.description,
            duration = highlight.duration ?: "",
            playbacks = highlight.playbacks?.map { playback ->
                Playback(
                    name = playback.name,
                    baseUrl = playback.url
                )
            } ?: emptyList(),
            image = getHighlightImage(highlight),
            slug = highlight.slug,
            isLive = false,
            id = highlight.id,
        )
    }.orEmpty()
}

/**
 * Returns null when the item has no image; otherwise either source URL may be null when no 16:9
 * cut has exactly that width.
 */
private fun getHighlightImage(highlightItem: GameHighlightResponse.HighlightItem): HighlightImage? {
    return highlightItem.image?.let {
        // Only 16:9 cuts are considered for the high and low resolution images
        val cuts = it.cuts.orEmpty().filter { cuts ->
            cuts.aspectRatio == DESIRED_ASPECT_RATIO
        }
        // If several 16:9 cuts share a width, the first in response order is used.
        val highResImage = cuts.firstOrNull { cut -> cut.width == HIGH_RES_WIDTH }
        val lowResImage = cuts.firstOrNull { cut -> cut.width == LOW_RES_WIDTH }
        HighlightImage(
            title = it.title,
            altText = it.altText,
            null,
            cuts = Cuts(
                srcHighRes = highResImage?.src,
                srcLowRes = lowResImage?.src
            )
        )
    }
}
