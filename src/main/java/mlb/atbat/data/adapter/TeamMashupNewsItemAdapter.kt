/*
 * Converts a single team mashup news item into a domain NewsItem, parsing its timestamp with the
 * date formatter inherited from ForgeNewsItemAdapter.
 */
package mlb.atbat.data.adapter

import mlb.atbat.domain.model.NewsItem
import mlb.atbat.domain.model.TeamMashup
import org.joda.time.DateTimeZone

class TeamMashupNewsItemAdapter : ForgeNewsItemAdapter() {

    fun convertToNewsItem(teamMashupNewsItem: TeamMashup.News): NewsItem {
        // The timestamp is read as UTC and shown in the default zone. A malformed timestamp throws
        // from parseLocalDateTime.
        val timestamp = dateTimeFormatter.parseLocalDateTime(teamMashupNewsItem.timestamp)
            .toDateTime(DateTimeZone.UTC).withZone(DateTimeZone.getDefault())

        // contentId fills both contentUrl and slug, a missing default list image gives an empty
        // thumbnail template, and these items are never marked high impact.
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
