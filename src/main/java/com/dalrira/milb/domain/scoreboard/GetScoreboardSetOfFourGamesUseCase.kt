/*
 * Builds a scoreboard of at most four games for a team from the repository's schedule data and
 * streams it as a Flow, re-fetching on a polling loop while any game is live. Each response goes
 * through prepareDomainModel, which picks recent completed games and next upcoming games, maps
 * them with the logo loader, and chooses the index to select. containsLiveGame decides both when
 * polling starts and when it stops. The board that ends polling is still emitted.
 */
package com.dalrira.milb.domain.scoreboard

import androidx.annotation.VisibleForTesting
import com.dalrira.milb.data.scoreboard.ScoreboardGamesRepository
import com.dalrira.milb.data.scoreboard.data.ScoreboardGamesApiModel
import com.dalrira.milb.data.scoreboard.data.TeamGamesGame
import com.dalrira.milb.domain.image.TeamLogoLoader
import com.dalrira.milb.domain.scoreboard.data.ScoreboardAbstractGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardCodedGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardDomainMapper
import com.dalrira.milb.domain.scoreboard.data.ScoreboardDomainModel
import com.dalrira.milb.domain.scoreboard.data.ScoreboardGameDomainModel

import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetScoreboardSetOfFourGamesUseCase(
    val repository: ScoreboardGamesRepository,
    private val teamLogoLoader: TeamLogoLoader
) {

    operator fun invoke(
        teamId: String,
        refDate: String,
        season: String,
        dateNow: ZonedDateTime,
        isPastFlipTime: Boolean,
        scoreboardPollingInterval: Long,
    ): Flow<ScoreboardDomainModel> = flow {
        // Polling is stopped before the first fetch and is only restarted below when the fetched
        // board has a live game.
        repository.stopScoreboardUpdates()

        val scheduleResponse: ScoreboardGamesApiModel =
            repository.getScoreboardData(teamId, refDate, season)
        val scoreboard = prepareDomainModel(scheduleResponse, dateNow, isPastFlipTime)
        emit(scoreboard)

        if (containsLiveGame(scoreboard)) {
            // The interval is multiplied by 1000 before it is passed, so 30 becomes 30000. Each
            // tick repeats the same request, and dateNow and isPastFlipTime stay as first passed,
            // so later selections use the original time.
            repository.startScoreboardUpdates(
                scoreboardPollingInterval * 1000
            ) {
                repository.getScoreboardData(teamId, refDate, season)
            }.collect { updatedScheduleResponse: ScoreboardGamesApiModel ->
                val updatedScoreboard =
                    prepareDomainModel(updatedScheduleResponse, dateNow, isPastFlipTime)

                // Polling stops once no game is live, but this board is still emitted below so
                // collectors receive the board in which play ended.
                if (!containsLiveGame(updatedScoreboard)) {
                    repository.stopScoreboardUpdates()
                }

                emit(updatedScoreboard)
            }
        }
    }

    @VisibleForTesting
    internal fun prepareDomainModel(
        result: ScoreboardGamesApiModel,
        dateNow: ZonedDateTime,
        isPastFlipTime: Boolean,
    ): ScoreboardDomainModel {
        // Flattens every team's previous-schedule dates into one list of games. Null schedules,
        // dates or games are skipped, and a null teams list gives an empty list.
        val previouslyCompletedGames = result.teams?.mapNotNull {
            it.previousGameSchedule?.dates
        }?.flatten()?.mapNotNull {
            it.games
        }?.flatten().orEmpty()

        // Flattens the next schedules the same way, keeping the order the response lists them in.
        val upcomingGames = result.teams?.mapNotNull {
            it.nextGameSchedule?.dates
        }?.flatten()?.mapNotNull { date ->
            date.games
        }?.flatten().orEmpty()

        val selectedGames = mutableListOf<TeamGamesGame>()
        // Counts the completed games placed at the front of selectedGames, so it doubles as the
        // index of the first upcoming game.
        var numOfCompletedGames = 0
        val defaultIndexToSelect = 0
        // The index is only calculated when both completed and upcoming games are shown
        var hasCompletedAndUpcomingGames = false

        // The branches fill at most four slots. For example, 5 completed and 1 upcoming give the
        // last 3 completed plus that game, while 1 completed and 5 upcoming give that 1 plus the
        // first 3 upcoming.
        if (previouslyCompletedGames.isEmpty()) {
            selectedGames.addAll(upcomingGames.take(MAX_NUM_OF_GAMES))
        } else if (upcomingGames.isEmpty()) {
            // The latest completed game, the last one mapped, is selected below.
            selectedGames.addAll(previouslyCompletedGames.takeLast(MAX_NUM_OF_GAMES))
        } else if (upcomingGames.size == 1) {
            val numOfNeededGames = MAX_NUM_OF_GAMES - upcomingGames.size
            selectedGames.addAll(previouslyCompletedGames.takeLast(numOfNeededGames))
            selectedGames.addAll(upcomingGames)
            // minOf covers having fewer completed games than slots: 2 completed games give index
            // 2, not 3.
            numOfCompletedGames = minOf(numOfNeededGames, previouslyCompletedGames.size)
            hasCompletedAndUpcomingGames = true
        } else {
            // At most three upcoming games are shown, so at least one slot stays for completed
            // games. Two upcoming games leave 2 slots, and three or more leave 1.
            val numOfNeededGames = if (upcomingGames.size < 3) upcomingGames.size else 3
            val numOfBeforeGames = MAX_NUM_OF_GAMES - numOfNeededGames
            selectedGames.addAll(previouslyCompletedGames.takeLast(numOfBeforeGames))
            selectedGames.addAll(upcomingGames.take(numOfNeededGames))
            numOfCompletedGames = minOf(numOfBeforeGames, previouslyCompletedGames.size)
            hasCompletedAndUpcomingGames = true
        }

        val scoreboard = ScoreboardDomainMapper.map(selectedGames, teamLogoLoader)

        val indexOfGameToSelect = if (hasCompletedAndUpcomingGames) {
            calculateGameIndexToSelect(
                dateNow,
                isPastFlipTime,
                numOfCompletedGames,
                scoreboard
            )
        } else if (upcomingGames.isEmpty() && scoreboard.isNotEmpty()) {
            // When only completed games exist, the latest is selected; an empty board falls
            // through to index 0.
            scoreboard.lastIndex
        } else {
            defaultIndexToSelect
        }

        return ScoreboardDomainModel(indexOfGameToSelect, scoreboard)
    }

    @VisibleForTesting
    internal fun containsLiveGame(scoreboardData: ScoreboardDomainModel): Boolean =
        scoreboardData.games.any {
            isGameLive(it)
        }

    private fun calculateGameIndexToSelect(
        dateNow: ZonedDateTime,
        isPastFlipTime: Boolean,
        firstUpcomingGameIndex: Int,
        games: List<ScoreboardGameDomainModel>,
    ): Int = when {
        // A live game outranks every other rule, and indexOf gives the position of the first live
        // game.
        games.any { isGameLive(it) } -> {
            games.indexOf(games.first { isGameLive(it) })
        }

        isPastFlipTime -> {
            firstUpcomingGameIndex
        }

        else -> {
            // Before the flip time, a game on the previous UTC day is preferred, falling back to
            // the first upcoming game when none matches.
            val previousDayWithTime = dateNow.getDateAsDay().minusDays(1)
            val indexOfPreviousDayGame =
                games.firstOrNull {
                    previousDayWithTime == it.gameDate.getDateAsDay()
                }?.let {
                    games.indexOf(it)
                }
            indexOfPreviousDayGame ?: firstUpcomingGameIndex
        }
    }

    /**
     * Suspended games count as not live even when their abstract state is LIVE, so they neither
     * keep polling running nor take the selection.
     */
    private fun isGameLive(game: ScoreboardGameDomainModel) =
        game.gameStatus.abstractGameState == ScoreboardAbstractGameState.LIVE &&
                game.gameStatus.codedGameState != ScoreboardCodedGameState.SUSPENDED

    /**
     * Days are compared in UTC: 23:30 at UTC-5 becomes 04:30 UTC on the next day, because the
     * value is truncated only after conversion.
     */
    private fun ZonedDateTime.getDateAsDay() = this.getDateInUTC().truncatedTo(ChronoUnit.DAYS)

    private fun ZonedDateTime.getDateInUTC() = this.withZoneSameInstant(ZoneOffset.UTC)

    companion object {
        // Sets the upper bound on the number of games on one scoreboard.
        private const val MAX_NUM_OF_GAMES = 4
    }

}
