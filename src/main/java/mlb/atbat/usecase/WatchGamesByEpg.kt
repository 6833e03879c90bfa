/*
 * Joins game lists from two sources: an EPG repository, which supplies streams, pre/post shows and
 * EPG data, and a game repository, which supplies every other game field. The lookup by gamePk and
 * the three date-based flows all pass both lists through mergeGames, which builds each result from
 * the Stats game with the EPG fields laid over it. The flows use combine, so a new merged value is
 * emitted whenever either source emits, once both have emitted at least once. An upstream
 * exception becomes one error Resource, and the flow then ends.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import mlb.atbat.domain.model.ContentFeatures
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.GamesAndHero
import mlb.atbat.domain.model.GamesHeroAndFeatured
import mlb.atbat.domain.model.HighlightsFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.MediaFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.EpgRepository
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.util.Resource
import org.joda.time.LocalDate

class WatchGamesByEpg(
    private val gameRepository: GameRepository,
    private val epgRepository: EpgRepository
) {

    /**
     * Every call to the game repository gets this same field selection, so all four public methods
     * request Stats games at the same detail level.
     */
    private val features = ScheduleFeatures(
        broadcasts = true,
        decisions = true,
        flags = true,
        person = true,
        probablePitcher = true,
        stats = true,
        team = true,
        game = GameFeatures(
            content = ContentFeatures(
                highlights = HighlightsFeatures(highlights = true),
                media = MediaFeatures(epg = true)
            ),
            seriesStatus = true
        ),
        linescore = LinescoreFeatures(
            defense = true,
            matchup = true,
            runners = true
        )
    )

    suspend fun getGameByGamePk(gamePk: Int): Resource<List<Game>> {
        val epgGames = epgRepository.getGamesByPk(gamePk)

        // A null Stats result gives an error Resource. An empty EPG list still succeeds, because
        // mergeGames then returns the Stats games on their own.
        val statsGames = gameRepository.getGamesByGamePk(gamePk, features)
            ?: return Resource.error(Exception("Unable to fetch games from Stats"))

        return Resource.success(mergeGames(epgGames, statsGames))
    }

    /**
     * Nothing is emitted until both the EPG flow and the Stats flow have produced their first
     * value.
     */
    fun getGamesByDateFlow(date: LocalDate): Flow<Resource<List<Game>>> = epgRepository.getGamesByDateFlow(date)
        .combine(gameRepository.getGamesByDateFlow(date, features, false)) { epgGames, statsGames ->
            Resource.success(mergeGames(epgGames, statsGames))
        }.catch { e -> emit(Resource.error(e)) }

    /**
     * The hero comes unchanged from the EPG side, and only the games list is merged.
     */
    fun getGamesAndHeroByDateFlow(date: LocalDate): Flow<Resource<GamesAndHero>> =
        epgRepository.getGamesAndHeroByDateFlow(date)
            .combine(gameRepository.getGamesByDateFlow(date, features, false)) { epgGamesAndHero, statsGames ->
                Resource.success(
                    GamesAndHero(mergeGames(epgGamesAndHero.games, statsGames), epgGamesAndHero.hero)
                )
            }.catch { e -> emit(Resource.error(e)) }

    fun getGamesHeroAndFeaturedByDateFlow(date: LocalDate): Flow<Resource<GamesHeroAndFeatured>> =
        epgRepository.getGamesHeroAndFeaturedByDateFlow(date)
            .combine(gameRepository.getGamesByDateFlow(date, features, false)) { epgGamesAndHero, statsGames ->
                Resource.success(
                    GamesHeroAndFeatured(
                        mergeGames(epgGamesAndHero.games, statsGames),
                        epgGamesAndHero.hero,
                        epgGamesAndHero.featured
                    )
                )
            }.catch { e -> emit(Resource.error(e)) }

    /**
     * Matched games come first, in EPG order, followed by any unmatched Stats games in Stats
     * order. EPG games that have no Stats match are dropped.
     */
    private fun mergeGames(
        epgGames: List<Game>,
        statsGames: List<Game>
    ): List<Game> {
        val allGames = mutableListOf<Game>()
        // Join the EPG games to the Stats games
        epgGames.map { epgGame ->
            statsGames.firstOrNull { it.gamePk == epgGame.gamePk && it.date == epgGame.date }
                ?.let { statsGame ->
                    val newGame = statsGame.copy(
                        prePostShows = epgGame.prePostShows, // From EPG
                        streams = epgGame.streams // From EPG
                    ).apply {
                        // These values are set after copy instead of through it. The main EPG
                        // value comes from the EPG game, while the alternate is kept from the
                        // Stats game.
                        epg.set(epgGame.epg.get()) // bind EPG
                        epgAlternate.set(statsGame.epgAlternate.get()) // bind EPG alts
                    }
                    allGames += newGame
                }
        }

        // Get all the Stats games that did not have a corresponding EPG game
        if (statsGames.size > allGames.size) {
            statsGames.forEach { statsGame ->
                if (allGames.none { it.gamePk == statsGame.gamePk }) {
                    allGames += statsGame
                }
            }
        }

        return allGames
    }
}
