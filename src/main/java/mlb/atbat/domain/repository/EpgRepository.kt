/*
 * Game-listing contract by date or game pk, in one-shot suspending and Flow forms; two Flow
 * variants also bundle hero and featured data.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.Flow
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GamesAndHero
import mlb.atbat.domain.model.GamesHeroAndFeatured
import org.joda.time.LocalDate
import retrofit2.HttpException

interface EpgRepository {
    @Throws(HttpException::class)
    suspend fun getGamesByDate(date: LocalDate): List<Game>
    @Throws(HttpException::class)
    suspend fun getGamesByPk(gamePk: Int): List<Game>
    @Throws(HttpException::class)
    fun getGamesByDateFlow(date: LocalDate): Flow<List<Game>>
    fun getGamesHeroAndFeaturedByDateFlow(date: LocalDate): Flow<GamesHeroAndFeatured>
    fun getGamesAndHeroByDateFlow(date: LocalDate): Flow<GamesAndHero>
}
