/*
 * Declares suspending news index fetches, either league-wide or for one team, by language and an
 * optional time zone; both declare NewsIndexException for Java callers.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.exception.NewsIndexException
import mlb.atbat.domain.model.NewsItem

import org.joda.time.DateTimeZone

interface NewsIndexRepository {

    @Throws(NewsIndexException::class)
    suspend fun getMlbNewsIndex(lang: String, dateTimeZone: DateTimeZone? = null): List<NewsItem>

    @Throws(NewsIndexException::class)
    suspend fun getTeamNewsIndex(lang: String, teamId: Int, dateTimeZone: DateTimeZone? = null): List<NewsItem>

}
