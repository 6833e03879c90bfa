/*
 * Builds a sized thumbnail URL for a news item by putting width, height, gravity and crop
 * instructions into the placeholder in its template URL.
 */
package mlb.atbat.usecase.news

import mlb.atbat.domain.enumerable.ThumbnailRatio
import mlb.atbat.domain.enumerable.ThumbnailSize
import mlb.atbat.domain.model.NewsItem

class NewsItemThumbnailAdapter {
    operator fun invoke(
        newsItem: NewsItem,
        thumbnailSize: ThumbnailSize,
        thumbnailRatio: ThumbnailRatio = ThumbnailRatio.WIDE
    ): String {
        val maxSize: Int = when (thumbnailSize) {
            ThumbnailSize.SMALL -> 360
            ThumbnailSize.MEDIUM -> 720
            ThumbnailSize.LARGE -> 1440
        }
        // Width is the height times the ratio, truncated by toInt, so MEDIUM with a ratio of 1.5
        // gives w_1080,h_720.
        val imageWidth = (maxSize * thumbnailRatio.ratio).toInt()
        val formatInstructions = "w_$imageWidth,h_$maxSize,g_auto,c_fill"
        // Every occurrence of the placeholder is replaced, and a template without one comes back
        // unchanged.
        return newsItem.thumbnailTemplateUrl
            .replace(THUMBNAIL_FORMAT_TEMPLATE, formatInstructions)
    }

    companion object {
        private const val THUMBNAIL_FORMAT_TEMPLATE = "{formatInstructions}"
    }
}
