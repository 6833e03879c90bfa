package mlb.atbat.usecase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retryWhen
import kotlinx.coroutines.flow.stateIn
import mlb.atbat.domain.R
import mlb.atbat.domain.model.ContentFeatures
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameFeatures
import mlb.atbat.domain.model.HighlightsFeatures
import mlb.atbat.domain.model.LinescoreFeatures
import mlb.atbat.domain.model.MediaFeatures
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.util.Resource
import mlb.atbat.util.SharingEagerOnceWhileSubscribed
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * UseCase to return "snapshot" of team's upcoming games. If the team is playing that day, the method will try to
 * return the [snapshotSize] number of games starting just before the team's game on that particular date.
 *
 * For the rest of the games, if the team is playing on that date, start the subsequent games selection from the
 * next available game, otherwise try to start from the following game of that date.
 */
class GetTeamScheduleSnapshotUseCase(
    private val gameRepository: GameRepository,
    private val resourceRepository: ResourceRepository
) {

    private companion object {
        @Deprecated("Update to `R.integer`")
        const val DEFAULT_SNAPSHOT_SIZE = 4

        @Deprecated("Update to `R.integer`")
        const val DEFAULT_SNAPSHOT_RETRY = 3

        @Deprecated("Update to `R.integer`")
        const val DEFAULT_SNAPSHOT_RETRY_DELAY = 3_000L

        @Deprecated("Update to `R.integer`")
        const val DEFAULT_SNAPSHOT_SEARCH_RANGE = 5
    }

    /**
     * Amount of games to fetch around the subjected team's game on the input date
     */
    private val snapshotSize: Int by lazy {
        // Read once on first use. A null resource falls back to the constant.
        resourceRepository.getInt(R.integer.team_schedule_snapshot_size) ?: DEFAULT_SNAPSHOT_SIZE
    }

    /**
     * Date offset to perform search on game data snapshot
     */
    private val snapshotSearchRange: Int by lazy {
        resourceRepository.getInt(R.integer.team_schedule_snapshot_search_range) ?: DEFAULT_SNAPSHOT_SEARCH_RANGE
    }

    operator fun invoke(
        teamId: Int,
        date: LocalDate,
        scope: CoroutineScope,
        includeAllStarGame: Boolean = false
    ): StateFlow<Resource<List<Game>>> {
        val linescoreFeatures = LinescoreFeatures(true, true, true)
        val gameFeatures = GameFeatures(
            ContentFeatures(
                highlights = HighlightsFeatures(highlights = true),
                media = MediaFeatures(true)
            ),
            true,
            true
        )
        val defaultFeatures = ScheduleFeatures(
            true, true, true, true, true, true, true,
            gameFeatures,
            linescoreFeatures
        )
        // Each retry collects the repository flow again from the start. Subscribers see
        // Resource.loading until the first result or error.
        return gameRepository
            .getGamesByTeamIdFlow(
                teamId = teamId,
                features = defaultFeatures,
                date = date,
                snapshotSearchRange = snapshotSearchRange,
                includeAllStarGame = includeAllStarGame
            )
            .map { games ->
                Resource.success(formatSnapshot(date.toDateTimeAtStartOfDay(), games))
            }
            .retryWhen { cause, attempt ->
                // Try refetch data when exception occurred
                return@retryWhen if (attempt < DEFAULT_SNAPSHOT_RETRY) {
                    // attempt starts at 0, so there are at most 3 retries (4 collections in all),
                    // each 3 seconds after a failure.
                    delay(DEFAULT_SNAPSHOT_RETRY_DELAY)
                    true
                } else {
                    // Returning false passes the cause on to catch, which emits it as
                    // Resource.error.
                    false
                }
            }
            .catch { throwable ->
                emit(Resource.error(throwable))
            }
            .stateIn(
                scope = CoroutineScope(scope.coroutineContext + Dispatchers.IO),
                SharingEagerOnceWhileSubscribed(),
                Resource.loading()
            )
    }

    internal fun formatSnapshot(snapshotDateTime: DateTime, games: List<Game>): List<Game> {
        // Skip if list doesn't contains any games
        if (games.isEmpty())
            // Required before the lookups below, because games.last() throws on an empty list.
            return emptyList()

        // Check if the team has game that day and declare start position based on that game
        val teamGames = games.filter { game ->
            game.date.withTimeAtStartOfDay().isEqual(snapshotDateTime.withTimeAtStartOfDay())
        }
        // If every game is before the date, the last game is picked, and the slice ends up as the
        // final snapshot-size games.
        val scheduledGameIndex = if (teamGames.isEmpty()) {
            // Take the first game after this snapshot [DateTime], or the last game if there is none
            games.indexOf(
                games.find { game ->
                    game.date.withTimeAtStartOfDay()
                        .isAfter(snapshotDateTime.withTimeAtStartOfDay())
                } ?: games.last()
            )
        } else {
            // Exclude any final game at current date
            games.indexOf(teamGames.find { game -> !game.isFinal } ?: teamGames.last())
        }

        // Start one game before the scheduled game so the previous game is shown too. Index 0
        // gives -1, which the first branch below treats like 0.
        val safeScheduledGameIndex = scheduledGameIndex - 1
        // Capped at the list size, so a list shorter than the snapshot size is returned whole.
        val range = 0 until snapshotSize.coerceAtMost(games.size)

        // Retrieve list with predefined slice range
        return games.slice(
            when {
                // Keep selection range if the safeScheduledGameIndex is 0 or below
                safeScheduledGameIndex <= 0 -> range
                // Offset the selection if selection size exceed to the list size
                (safeScheduledGameIndex + snapshotSize) > games.size -> {
                    (games.size - snapshotSize).coerceAtLeast(range.first) until games.size
                }
                // Apply full range of slice when it fulfill everything
                else -> {
                    // With 10 games, a snapshot size of 4 and a scheduled index of 5, the start is
                    // 4 and the slice is 4 until 8. With a scheduled index of 8, 7 + 4 exceeds 10,
                    // so the branch above shifts the slice to 6 until 10.
                    safeScheduledGameIndex until
                        (safeScheduledGameIndex + snapshotSize).coerceAtMost(games.size)
                }
            }
        )
    }
}
