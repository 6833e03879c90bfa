/*
 * Turns one scoreboard game into the ribbon tab model for a selected team. map reads the game's
 * date, start-time flag, status pair and both teams, and hands them to three private helpers. One
 * formats the date as the top line, one picks the bottom line from the abstract state and then the
 * coded state, and one decides boldness from the same pair. Combinations the helpers don't handle
 * give an empty bottom line and no bold.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.scoreboard.data.ScoreboardAbstractGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardCodedGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardGameDomainModel
import com.dalrira.milb.domain.scoreboard.data.ScoreboardTeamDomainModel
import com.dalrira.milb.utility.formatDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * Needs a Context only to resolve string resources.
 */
class ScoreboardRibbonUiMapper(
    private val context: Context,
) {
    companion object {
        /**
         * Returned as the bottom text for any state pair that the when branches don't list.
         */
        private const val DEFAULT_RIBBON_VALUE_FOR_UNEXPECTED_STATE = ""
    }

    /**
     * selectedTeamId only decides the win or loss wording for final games; the top line uses only
     * the date.
     */
    fun map(
        game: ScoreboardGameDomainModel,
        selectedTeamId: String,
    ): ScoreboardRibbonTabUiModel {
        return ScoreboardRibbonTabUiModel(
            ribbonTabTopText = getRibbonTabTopText(game.gameDate),
            ribbonTabBottomText = getRibbonTabBottomText(
                game.gameDate,
                game.isStartTimeTBD,
                game.gameStatus.abstractGameState,
                game.gameStatus.codedGameState,
                selectedTeamId,
                game.homeTeam,
                game.awayTeam,
            ),
            boldBottomText = shouldBoldBottomText(
                game.gameStatus.abstractGameState,
                game.gameStatus.codedGameState,
            )
        )
    }

    private fun getRibbonTabTopText(gameDate: ZonedDateTime): String {
        // Abbreviated weekday then unpadded day of month, so a Tuesday the 5th gives Tue 5.
        val formatter = DateTimeFormatter.ofPattern("EEE d")
        return formatDate(gameDate, formatter, true)
    }

    private fun getRibbonTabBottomText(
        gameDate: ZonedDateTime,
        startTimeTBD: Boolean,
        abstractGameState: ScoreboardAbstractGameState,
        codedGameState: ScoreboardCodedGameState,
        selectedTeamId: String,
        homeTeam: ScoreboardTeamDomainModel,
        awayTeam: ScoreboardTeamDomainModel,
    ) =
        when (abstractGameState) {
            ScoreboardAbstractGameState.PREVIEW -> {
                // An unknown start time shows the TBD string instead of a clock time.
                if (startTimeTBD) {
                    context.getString(R.string.scoreboard_ribbon_date_tbd)
                } else {
                    // For example 19:05 formats as 7:05 PM.
                    val formatter = DateTimeFormatter.ofPattern("h:mm a")
                    formatDate(gameDate, formatter, true)
                }
            }
            ScoreboardAbstractGameState.LIVE -> {
                // Pregame, live and delayed all share the live label, and shouldBoldBottomText
                // bolds exactly these three.
                when (codedGameState) {
                    ScoreboardCodedGameState.PREGAME,
                    ScoreboardCodedGameState.LIVE,
                    ScoreboardCodedGameState.DELAYED -> {
                        context.getString(R.string.scoreboard_ribbon_date_live)
                    }
                    ScoreboardCodedGameState.SUSPENDED -> {
                        context.getString(R.string.scoreboard_ribbon_date_suspended)
                    }
                    else -> DEFAULT_RIBBON_VALUE_FOR_UNEXPECTED_STATE
                }
            }
            ScoreboardAbstractGameState.FINAL -> {
                when (codedGameState) {
                    // It is a win only when the selected team matches a team whose isWinner is
                    // true. A null isWinner, a tie, or a selected team in neither slot gives the
                    // loss string. The score always reads home first, so an away win by 5 to 3
                    // shows the win string then 3 - 5.
                    ScoreboardCodedGameState.FINAL -> {
                        (if ((selectedTeamId == homeTeam.teamId && homeTeam.isWinner == true) ||
                            (selectedTeamId == awayTeam.teamId && awayTeam.isWinner == true)
                        ) {
                            context.getString(R.string.scoreboard_ribbon_date_win)
                        } else {
                            context.getString(R.string.scoreboard_ribbon_date_lose)
                        }) + " ${homeTeam.score} - ${awayTeam.score}"
                    }
                    ScoreboardCodedGameState.POSTPONED -> context.getString(R.string.scoreboard_ribbon_date_postponed)
                    ScoreboardCodedGameState.CANCELLED -> context.getString(R.string.scoreboard_ribbon_date_canceled)
                    else -> DEFAULT_RIBBON_VALUE_FOR_UNEXPECTED_STATE
                }
            }
            else -> DEFAULT_RIBBON_VALUE_FOR_UNEXPECTED_STATE
        }

    private fun shouldBoldBottomText(
        abstractGameState: ScoreboardAbstractGameState,
        codedGameState: ScoreboardCodedGameState
    ) =
        when (abstractGameState) {
            ScoreboardAbstractGameState.LIVE -> {
                when (codedGameState) {
                    ScoreboardCodedGameState.PREGAME,
                    ScoreboardCodedGameState.LIVE,
                    ScoreboardCodedGameState.DELAYED -> true
                    else -> false
                }
            }
            else -> false
        }
}
