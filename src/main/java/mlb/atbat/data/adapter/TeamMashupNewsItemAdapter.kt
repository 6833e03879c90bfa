package mlb.atbat.data.adapter

import mlb.atbat.domain.model.NewsItem
import mlb.atbat.domain.model.TeamMashup
import org.joda.time.DateTime
import org.joda.time.IllegalInstantException
import timber.log.Timber

class TeamMashupNewsItemAdapter : ForgeNewsItemAdapter() {

    fun convertToNewsItem(teamMashupNewsItem: TeamMashup.News): NewsItem {
        var timestamp: DateTime

        try {
            // The timestamp carries no zone and is resolved in the default zone. A local time that
            // falls in a daylight-saving gap throws IllegalInstantException.
            timestamp = dateTimeFormatter.parseLocalDateTime(teamMashupNewsItem.timestamp).toDateTime()

        } catch (e: IllegalInstantException) {
            // Only the gap error is caught. A malformed timestamp still throws from
            // parseLocalDateTime.
            Timber.w(e, "Error parsing " + teamMashupNewsItem.headline + " " + teamMashupNewsItem.timestamp)
            // Fall back to midnight of the same day when the local time doesn't exist
            timestamp = dateTimeFormatter.parseLocalDateTime(teamMashupNewsItem.timestamp).withTime(0, 0, 0, 0).toDateTime()
        }

        // has16x9Thumbnail is always false and mediaType reuses contentId. A missing list image
        // becomes an empty URL.
        return NewsItem(
            date = timestamp,
            headline = teamMashupNewsItem.headline,
            contentUrl = teamMashupNewsItem.contentId,
            thumbnailTemplateUrl = teamMashupNewsItem.defaultListItemImageUrl() ?: "",
            isHighImpact = false,
            types = teamMashupNewsItem.types,
            slug = teamMashupNewsItem.contentId,
            url = teamMashupNewsItem.url,
            byline = teamMashupNewsItem.byline
        )
    }
}
