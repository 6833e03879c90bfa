/*
 * Builds an observable, per-date scoreboard state in which each list of games is paired with an
 * optional featured hero highlight. `invoke` first records the date on the game repository. It
 * then maps every games emission by reading the first value of the repository's hero flow and
 * turning that id into a `Featured` through the editorial videos repository. A failed games load
 * becomes an empty list, other failures become an error resource, and subscribers start from a
 * loading state.
 */
package mlb.atbat.data.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import mlb.atbat.domain.model.ContentFeatures
import mlb.atbat.domain.model.Featured
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.Highlight
import mlb.atbat.domain.model.HighlightsFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.MediaFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.EditorialVideosRepository
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.util.Resource
import mlb.atbat.util.SharingEagerOnceWhileSubscribed

import org.joda.time.LocalDate

import timber.log.Timber

class ScoreboardGamesByDateWithHero(
    private val gameRepository: GameRepository,
    private val editorialVideosRepository: EditorialVideosRepository
) {

    /**
     * The same feature set goes with every games request this class makes, so all callers get
     * broadcasts, linescore, highlights and ticket data together.
     */
    private val features: ScheduleFeatures = ScheduleFeatures(
        broadcasts = true,
        decisions = true,
        flags = true,
        person = true,
        probablePitcher = true,
        stats = true,
        team = true,
        game = GameFeatures(
            ContentFeatures(
                highlights = HighlightsFeatures(
                    highlights = true
                ),
                media = MediaFeatures(epg = true)
            ),
            tickets = true,
            seriesStatus = true
        ),
        linescore = LinescoreFeatures(
            defense = true,
            matchup = true,
            runners = true
        )
    )

    private fun updateGameRepositoryDate(date: LocalDate) {
        gameRepository.displayedDate = date
    }

    /**
     * `featured` is null when there is no hero id, when the video lookup returns null, or when the
     * lookup throws.
     */
    data class GamesWithHero(
        val games: List<Game>,
        val featured: Featured?
    )

    operator fun invoke(
        date: LocalDate,
        scope: CoroutineScope,
        includeMiLB: Boolean? = false
    ): StateFlow<Resource<GamesWithHero>> {
        /**
         * Set on every call, before the flow is built, even if the returned flow is never
         * collected.
         */
        updateGameRepositoryDate(date)

        val gamesFlowPair = Pair(
            gameRepository.getGamesByDateFlow(
                date, features, includeMiLB
            ).catch { e ->
                Timber.e(e, "Unable to retrieve games for date $date")
                // A failing games source emits one empty list and then completes, so subscribers
                // see a success with no games rather than an error.
                emit(emptyList())
            },
            gameRepository.hero
        )

        val gamesFlow = gamesFlowPair.first
        val hero = gamesFlowPair.second

        // Each games update is paired with the current hero highlight, if any
        return gamesFlow
            .map { games ->
                val featuredHighlight = getFeaturedHighlight(hero.firstOrNull())
                Resource.success(
                    GamesWithHero(games, featuredHighlight)
                )
            }
            .catch { e ->
                emit(Resource.error(e))
            }
            .stateIn(
                scope = CoroutineScope(scope.coroutineContext + Dispatchers.IO),
                started = SharingEagerOnceWhileSubscribed(),
                initialValue = Resource.loading()
            )
    }

    /**
     * A null id returns null without calling the repository; lookup exceptions are logged and also
     * give null.
     */
    private suspend fun getFeaturedHighlight(hero: String?): Featured? {
        return hero?.let { heroId ->
            try {
                val video: Highlight? = editorialVideosRepository.getVideo(heroId)
                video?.let {
                    Featured.Highlight(it)
                }
            } catch (exception: Exception) {
                Timber.e(exception, "Unable to retrieve hero highlight from $heroId")
                null
            }
        }
    }
}
