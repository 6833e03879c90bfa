/*
 * Category tags that mashup items report through their dataType property.
 */
package mlb.atbat.domain.model

enum class TeamMashupDataType {
    More, News, Insider, Stats, Tickets, Video, Config
}
