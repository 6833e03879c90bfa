/*
 * Turns a team schedule response into scoreboard UI data. It picks a window of up to four games
 * around the present from the previous and next schedules, converts each one with the injected
 * converter, and chooses which game the scoreboard should position on. asScoreboardDataSet calls
 * sortOutScoreboardGamesList, then passes the result and the current UTC time to
 * findMostRelevantGameIndex. When no window can be built, it returns a default ScoreBoardUiData.
 */
package com.dalrira.milb.ui.home.scoreboard

import com.dalrira.milb.data.remote.stats.StatsTeamsScheduleResponse
import com.dalrira.milb.data.remote.stats.TeamGamesGame
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.ui.home.HomeTeamViewModel
import com.dalrira.milb.utility.MilbUtilities
import com.dalrira.milb.utility.parseOptional
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit

class TeamApiScoreboardDataAdapter(
    val converter: (game: TeamGamesGame) -> ScoreBoardGame
) : ScoreboardDataAdapter<StatsTeamsScheduleResponse> {

    override fun asScoreboardDataSet(
        apiResponseModel: StatsTeamsScheduleResponse,
        shouldForceSetPosition: Boolean
    ): HomeTeamViewModel.ScoreBoardUiData {
        // A null list means the schedule had too few games to match any window shape.
        val scoreboardGamesList = sortOutScoreboardGamesList(apiResponseModel)
        return if (scoreboardGamesList != null) {
            // The current time is normalized to UTC because findMostRelevantGameIndex compares
            // games against UTC day boundaries.
            val now = ZonedDateTime.now().withZoneSameInstant(ZoneOffset.UTC)
            val adjustedGameScheduleList =  scoreboardGamesList
            HomeTeamViewModel.ScoreBoardUiData(
                items = adjustedGameScheduleList,
                shouldForceSetPosition = shouldForceSetPosition,
                positionToSet = findMostRelevantGameIndex(
                    adjustedGameScheduleList,
                    now
                )
            )
        } else {
            HomeTeamViewModel.ScoreBoardUiData()
        }
    }



    fun sortOutScoreboardGamesList(apiResponseModel: StatsTeamsScheduleResponse): List<ScoreBoardGame>? {
        // Games from every team in the response are concatenated in response order, and null
        // teams, dates or games count as empty.
        val previousGames = apiResponseModel.teams
            ?.flatMap { it.previousGameSchedule?.dates ?: emptyList() }
            ?.flatMap { it.games ?: emptyList() }
            ?: emptyList()

        val nextGames = apiResponseModel.teams
            ?.flatMap { it.nextGameSchedule?.dates ?: emptyList() }
            ?.flatMap { it.games ?: emptyList() }
            ?: emptyList()

        // The branches are checked in order and the first match wins, with previous games placed
        // before upcoming ones. For example, 1 previous and 5 upcoming games match the second
        // branch and give 1 + 3. With 3 previous and 1 upcoming, the first three branches fail and
        // the fourth gives 3 + 1. With 1 previous and 2 upcoming, no branch matches and the result
        // is null.
        val finalGamesList = when {
            // With no previous game, at least 4 upcoming games are needed; the first 4 are
            // taken.
            previousGames.isEmpty() && nextGames.size >= 4 -> {
                toScoreBoardGames(nextGames.take(4))
            }
            previousGames.isNotEmpty() && nextGames.size >= 3 -> {
                // take last (previous) and next 3
                toScoreBoardGames(previousGames.takeLast(1) + nextGames.take(3))
            }
            previousGames.size >= 2 && nextGames.size >= 2 -> {
                // take last 2 (previous) and next 2
                toScoreBoardGames(previousGames.takeLast(2) + nextGames.take(2))
            }
            previousGames.size >= 3 && nextGames.isNotEmpty() -> {
                // take last 3 (previous) and next 1
                toScoreBoardGames((previousGames.takeLast(3) + nextGames.take(1)))
            }
            // takeLast(4) yields only three games when exactly three previous games exist.
            previousGames.size >= 3 && nextGames.isEmpty() -> {
                // take last 4 (previous)
                toScoreBoardGames(previousGames.takeLast(4))
            }

            else -> {
                null
            }
        }


        return finalGamesList
    }

    private fun toScoreBoardGames(games: List<TeamGamesGame>) = games.map { converter(it) }

    /**
     * @param dateTimeNow the date and time of now to be used as a comparison. Expects to be UTC time zone
     * @return the index of the most relevant/current game
     */
    fun findMostRelevantGameIndex(
        scoreBoardGames: List<ScoreBoardGame>,
        dateTimeNow: ZonedDateTime
    ): Int {
        val now = dateTimeNow.withZoneSameInstant(ZoneOffset.UTC)
        // Truncating to days gives midnight UTC, so a game counts as today when its parsed date
        // falls on the same UTC calendar day.
        val todayUTC = now.withZoneSameInstant(ZoneOffset.UTC).truncatedTo(ChronoUnit.DAYS)
        val yesterdayUTC = now.minusDays(1).truncatedTo(ChronoUnit.DAYS)
        // Before flip time, yesterday's last game takes priority over today's games.
        val hasSurpassedFlipTime = MilbUtilities.isPastFlipTime(now)

        // 1. search for live game
        scoreBoardGames.searchFirstIndex { it.isLive }?.let {
            return it
        }

        // 2. find last game of yesterday
        val searchForYesterdaysLastGame: Int? =
            if (hasSurpassedFlipTime) {
                // ignore if past flip time, otherwise move to searching through todays games
                null
            } else {
                // This picks the latest of yesterday's games in list order. A game whose date
                // fails to parse yields null and never matches.
                scoreBoardGames.searchLastIndex {
                    (it.gameDate.parseOptional()?.truncatedTo(ChronoUnit.DAYS) == yesterdayUTC)
                }
            }

        searchForYesterdaysLastGame?.let {
            return it
        }

        // 3. find today's first game
        val searchForTodaysFirstGame = scoreBoardGames.searchFirstIndex {
            val gameTime =
                it.gameDate.parseOptional()?.withZoneSameInstant(ZoneOffset.UTC)
                    ?.truncatedTo(ChronoUnit.DAYS)

            gameTime == todayUTC
        }

        searchForTodaysFirstGame?.let {
            return it
        }

        // 4. find next game
        val searchForNextGame = scoreBoardGames.searchFirstIndex {
            // For example, with today at 00:00 UTC, a game on the following day truncates to the
            // next midnight, so isAfter is true. An unparseable date yields null and fails the ==
            // true check, so that game is skipped.
            val gameTime =
                it.gameDate.parseOptional()?.withZoneSameInstant(ZoneOffset.UTC)?.truncatedTo(ChronoUnit.DAYS)

            // current game is after today's date
            gameTime?.isAfter(todayUTC) == true
        }

        searchForNextGame?.let {
            return it
        }

        // final fallback
        return scoreBoardGames.lastIndex
    }

    private fun <T> List<T>.searchLastIndex(
        predicate: (T) -> Boolean
    ): Int? {
        // Turns the -1 "not found" sentinel of indexOfLast into null, so callers can return early
        // through ?.let.
        return indexOfLast(predicate).takeUnless { it == -1 }
    }

    private fun <T> List<T>.searchFirstIndex(
        predicate: (T) -> Boolean
    ): Int? {
        return indexOfFirst(predicate).takeUnless { it == -1 }
    }
}
