/*
 * Builds the away and home team rows for one scoreboard game. Both rows are filled the same way:
 * logo URL and name are copied, the team color is parsed into a circle color, and three text slots
 * are chosen from the game's abstract state. In PREVIEW the win-loss record goes in the small end
 * text. In LIVE the score goes in the large end text. In FINAL the record moves to the subtitle
 * and the score stays. OTHER leaves all three slots blank.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import android.content.Context
import com.dalrira.milb.domain.scoreboard.data.ScoreboardAbstractGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardGameDomainModel
import com.dalrira.milb.domain.scoreboard.data.ScoreboardTeamDomainModel
import com.dalrira.milb.ui.UiUtils

class ScoreboardGameTeamsUiMapper(private val context: Context) {

    fun map(game: ScoreboardGameDomainModel): Pair<ScoreboardTeamUiModel, ScoreboardTeamUiModel> {
        val awayModel = ScoreboardTeamUiModel(
            imageUrl = game.awayTeam.teamLogoUrl,
            circleColor = UiUtils.parseColor(context, game.awayTeam.teamColorCode),
            title = game.awayTeam.teamName,
            subtitle = getSubtitle(game.gameStatus.abstractGameState, game.awayTeam),
            largeTextEnd = getLargeTextEnd(game.gameStatus.abstractGameState, game.awayTeam),
            smallTextEnd = getSmallTextEnd(game.gameStatus.abstractGameState, game.awayTeam)
        )
        val homeModel = ScoreboardTeamUiModel(
            imageUrl = game.homeTeam.teamLogoUrl,
            circleColor = UiUtils.parseColor(context, game.homeTeam.teamColorCode),
            title = game.homeTeam.teamName,
            subtitle = getSubtitle(game.gameStatus.abstractGameState, game.homeTeam),
            largeTextEnd = getLargeTextEnd(game.gameStatus.abstractGameState, game.homeTeam),
            smallTextEnd = getSmallTextEnd(game.gameStatus.abstractGameState, game.homeTeam)
        )
        // The first element is the away team and the second is the home team, so callers must read
        // the pair in that order.
        return Pair(awayModel, homeModel)
    }

    private fun getSubtitle(abstractGameState: ScoreboardAbstractGameState, team: ScoreboardTeamDomainModel): String =
        when(abstractGameState) {
            ScoreboardAbstractGameState.PREVIEW, ScoreboardAbstractGameState.LIVE, ScoreboardAbstractGameState.OTHER -> ""
            // The record is shown as wins, a spaced dash, then losses; 10 wins and 5 losses gives
            // "10 - 5".
            ScoreboardAbstractGameState.FINAL -> {
                "${team.leagueRecordWins} - ${team.leagueRecordLosses}"
            }
        }

    private fun getLargeTextEnd(abstractGameState: ScoreboardAbstractGameState, team: ScoreboardTeamDomainModel): String =
        when(abstractGameState) {
            ScoreboardAbstractGameState.PREVIEW, ScoreboardAbstractGameState.OTHER -> ""
            ScoreboardAbstractGameState.LIVE, ScoreboardAbstractGameState.FINAL -> {
                // The score is shown as plain text, so a score of 3 becomes "3".
                team.score.toString()
            }
        }

    private fun getSmallTextEnd(abstractGameState: ScoreboardAbstractGameState, team: ScoreboardTeamDomainModel): String =
        when(abstractGameState) {
            ScoreboardAbstractGameState.PREVIEW -> "${team.leagueRecordWins} - ${team.leagueRecordLosses}"
            ScoreboardAbstractGameState.LIVE, ScoreboardAbstractGameState.OTHER, ScoreboardAbstractGameState.FINAL -> ""
        }
}
