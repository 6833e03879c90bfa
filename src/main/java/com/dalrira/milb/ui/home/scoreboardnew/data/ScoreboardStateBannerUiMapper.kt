/*
 * Picks the one-line state banner text for a game, branching first on the abstract state and then
 * on the coded state or the linescore. Depending on the branch, the text comes from the detailed
 * state name, a formatted start time, a resource string, or the detailed name combined with the
 * current inning. The whole result is uppercased at the end.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.scoreboard.data.ScoreboardAbstractGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardCodedGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardGameDomainModel
import com.dalrira.milb.utility.formatDate
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class ScoreboardStateBannerUiMapper(
    private val context: Context,
) {
    fun map(
        game: ScoreboardGameDomainModel,
    ) =
        when (game.gameStatus.abstractGameState) {
            ScoreboardAbstractGameState.PREVIEW -> {
                // Only scheduled preview games show a start time; pregame shows the detailed name.
                when (game.gameStatus.codedGameState) {
                    ScoreboardCodedGameState.SCHEDULED -> {
                        getSingleGameStateBannerScheduledStartTime(game.gameDate)
                    }
                    ScoreboardCodedGameState.PREGAME -> {
                        game.gameStatus.detailedStateName
                    }
                    else -> {
                        context.getString(R.string.empty_string)
                    }
                }
            }
            ScoreboardAbstractGameState.LIVE -> {
                when (game.gameStatus.codedGameState) {
                    ScoreboardCodedGameState.PREGAME -> {
                        game.gameStatus.detailedStateName
                    }
                    ScoreboardCodedGameState.LIVE,
                    ScoreboardCodedGameState.DELAYED -> {
                        context.getString(R.string.scoreboard_state_banner_live)
                    }
                    // Suspended games add the current inning to the detailed name through the
                    // shared innings format.
                    ScoreboardCodedGameState.SUSPENDED -> {
                        context.getString(
                            R.string.scoreboard_state_banner_detailed_state_innings,
                            game.gameStatus.detailedStateName,
                            game.linescore.currentInning
                        )
                    }
                    else -> {
                        context.getString(R.string.empty_string)
                    }
                }
            }
            ScoreboardAbstractGameState.FINAL -> {
                if (game.gameStatus.codedGameState == ScoreboardCodedGameState.CANCELLED) {
                    game.gameStatus.detailedStateName
                } else {
                    // The inning is left out only when the game ended in its scheduled inning. A
                    // null scheduledInnings, or 9 scheduled but 11 played, uses the inning format
                    // instead.
                    if (game.linescore.scheduledInnings != null &&
                        game.linescore.scheduledInnings == game.linescore.currentInning
                    ) {
                        game.gameStatus.detailedStateName
                    } else {
                        context.getString(
                            R.string.scoreboard_state_banner_detailed_state_innings,
                            game.gameStatus.detailedStateName,
                            game.linescore.currentInning
                        )
                    }
                }
            }
            // Every abstract state is listed, so this when needs no else branch.
            ScoreboardAbstractGameState.OTHER -> context.getString(R.string.empty_string)
        }.uppercase()


    /**
     * Same h:mm a clock format as the ribbon, before the banner uppercases it.
     */
    private fun getSingleGameStateBannerScheduledStartTime(gameDate: ZonedDateTime) =
        formatDate(gameDate, DateTimeFormatter.ofPattern("h:mm a"), true)
}
