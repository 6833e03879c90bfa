/*
 * Fetches scoreboard games for a date through a GameRepository, and every request uses the same
 * fixed ScheduleFeatures built once in the constructor. There are three paths to the games. The
 * deprecated getGames feeds the repository flow into a caller-supplied MediatorLiveData.
 * getGamesFlow wraps each emission in a Resource inside a StateFlow. The other getGames makes a
 * one-shot suspend fetch. updateGameRepositoryDate only sets the repository's displayedDate and
 * does not change the date passed to any fetch.
 */
package mlb.atbat.data.usecase

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.withContext
import mlb.atbat.domain.model.ContentFeatures
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.HighlightsFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.MediaFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.util.Resource
import mlb.atbat.util.SharingEagerOnceWhileSubscribed
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Provides the games shown on the scoreboard for a given date.
 */
class ScoreboardGamesByDate(
    private val gameRepository: GameRepository,
) {
    /**
     * Assigned once in init and reused by all three fetch methods, so each repository call asks
     * for the same data.
     */
    private val features: ScheduleFeatures

    init {
        val linescoreFeatures = LinescoreFeatures(
            defense = true,
            runners = true,
            matchup = true,
        )

        val gameFeatures = GameFeatures(
            content = ContentFeatures(
                highlights = HighlightsFeatures(highlights = true),
                media = MediaFeatures(true),
            ),
            tickets = true,
            seriesStatus = true,
        )
        features = ScheduleFeatures(
            broadcasts = true,
            decisions = true,
            person = true,
            probablePitcher = true,
            stats = true,
            team = true,
            flags = true,
            game = gameFeatures,
            linescore = linescoreFeatures,
            story = true
        )
    }

    fun updateGameRepositoryDate(date: LocalDate) {
        gameRepository.displayedDate = date
    }

    /**
     * Observes the games for [date] and pushes each update into [games] as a success resource.
     * Errors other than cancellation are posted to [games] as an error resource.
     */
    @Deprecated("Use getGamesFlow when possible")
    suspend fun getGames(date: LocalDate, games: MediatorLiveData<Resource<List<Game>>>, includeMiLB: Boolean) {
        try {
            // Passing the caller's coroutineContext makes the LiveData collect the flow under the
            // calling coroutine's job.
            val gamesLiveData = gameRepository.getGamesByDateFlow(date, features, includeMiLB).asLiveData(coroutineContext)

            // MediatorLiveData.addSource must run on the main thread, so the call switches to
            // Dispatchers.Main first.
            withContext(Dispatchers.Main) {
                games.addSource(gamesLiveData) {
                    Timber.d("PAGE EVENT [${date}]: Scoreboard update w ${it.size} games")
                    // Setting value directly works here because source observers are invoked on
                    // the main thread.
                    games.value = Resource.success(it) //Just emitting the result instantly.
                }
            }
        } catch (e: Exception) {
            if (e is CancellationException) Timber.w(e, "PAGE EVENT: The flow was cancelled, nothing else to do here.")
            else {
                // postValue is used because this catch block may run off the main thread.
                games.postValue(Resource.error(e))
                Timber.w(e, "PAGE EVENT: Error trying to fetch and map games")
            }
        }
    }

    fun getGamesFlow(date: LocalDate, scope: CoroutineScope, includeMiLB: Boolean? = false): StateFlow<Resource<List<Game>>> {
        return gameRepository.getGamesByDateFlow(date, features, includeMiLB)
            .map { Resource.success(it) }
            .catch { emit(Resource.error(it)) }
            .stateIn(
                CoroutineScope(scope.coroutineContext + Dispatchers.IO),
                SharingEagerOnceWhileSubscribed(delay = 0),
                Resource.loading()
            )
    }

    /**
     * One-shot fetch with the shared features that returns the repository result unwrapped, with
     * no Resource or error handling.
     */
    suspend fun getGames(date: LocalDate, includeMiLB: Boolean? = false) =
        gameRepository.getGamesByDate(date, features, includeMiLB)
}
