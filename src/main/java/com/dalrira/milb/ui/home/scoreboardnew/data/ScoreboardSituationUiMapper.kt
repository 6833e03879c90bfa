/*
 * Builds the live situation panel for one game: whether to show it, the inning text, a base-runner
 * image, the ball-strike count and the outs. The panel shows only for the LIVE abstract state with
 * a coded state other than pregame or suspended. The text fields are still filled from the
 * linescore in every state.
 */
package com.dalrira.milb.ui.home.scoreboardnew.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.scoreboard.data.ScoreboardAbstractGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardBaseDomainModel
import com.dalrira.milb.domain.scoreboard.data.ScoreboardCodedGameState
import com.dalrira.milb.domain.scoreboard.data.ScoreboardGameDomainModel

/**
 * Needs a Context for string and plural resources.
 */
class ScoreboardSituationUiMapper(
    private val context: Context,
) {
    /**
     * A null inningState becomes an empty prefix for the inning text. outs picks a plural form by
     * the outs count and is then uppercased.
     */
    fun map(
        game: ScoreboardGameDomainModel,
    ) = ScoreboardSituationUiModel(
        showSituation = when (game.gameStatus.abstractGameState) {
            ScoreboardAbstractGameState.LIVE -> {
                when (game.gameStatus.codedGameState) {
                    // Pregame and suspended hide the panel even though the game counts as live.
                    ScoreboardCodedGameState.PREGAME,
                    ScoreboardCodedGameState.SUSPENDED -> false
                    else -> true
                }
            }
            else -> false
        },
        innings = context.getString(
            R.string.scoreboard_state_banner_innings_text,
            game.linescore.inningState?.uppercase() ?: "",
            game.linescore.currentInning
        ),
        basepathIndicator = getBaseImgRes(game.linescore.base),
        count = context.getString(
            R.string.scoreboard_state_banner_counts_text,
            game.linescore.balls,
            game.linescore.strikes,
        ),
        outs = context.resources.getQuantityString(
            R.plurals.scoreboard_state_banner_outs_text,
            game.linescore.outs,
            game.linescore.outs,
        ).uppercase()
    )

    // Drawable names list the bases as third_second_first.
    private fun getBaseImgRes(
        base: ScoreboardBaseDomainModel,
    ): Int {
        val first = if (base.playerOnFirst) {
            "on"
        } else {
            "off"
        }
        val second = if (base.playerOnSecond) {
            "on"
        } else {
            "off"
        }
        // Each base adds on or off, so a runner on first only builds scoreboard_bases_off_off_on,
        // and runners on second and third build scoreboard_bases_on_on_off.
        return when ("scoreboard_bases_${
            if (base.playerOnThird) {
                "on"
            } else {
                "off"
            }
        }_${second}_${first}") {
            "scoreboard_bases_off_off_off" -> R.drawable.scoreboard_bases_off_off_off
            "scoreboard_bases_off_off_on" -> R.drawable.scoreboard_bases_off_off_on
            "scoreboard_bases_off_on_off" -> R.drawable.scoreboard_bases_off_on_off
            "scoreboard_bases_off_on_on" -> R.drawable.scoreboard_bases_off_on_on
            "scoreboard_bases_on_off_off" -> R.drawable.scoreboard_bases_on_off_off
            "scoreboard_bases_on_off_on" -> R.drawable.scoreboard_bases_on_off_on
            "scoreboard_bases_on_on_off" -> R.drawable.scoreboard_bases_on_on_off
            "scoreboard_bases_on_on_on" -> R.drawable.scoreboard_bases_on_on_on
            else -> 0
        }
    }
}
