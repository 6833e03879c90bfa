/*
 * Builds the text shown for a player in a game matchup from remote stats data. Both factories
 * return null when there is no player and turn missing fields into empty strings.
 */
package com.dalrira.milb.model.scoreboardmodel

import com.dalrira.milb.data.remote.stats.GameTeam
import com.dalrira.milb.data.remote.stats.Player
import com.dalrira.milb.data.remote.stats.getBattingHand
import com.dalrira.milb.data.remote.stats.getPitchHand
import com.dalrira.milb.ui.home.scoreboard.formatPitcherStatsText
import com.dalrira.milb.ui.home.scoreboard.pitcherStats

data class MatchupPlayerDisplay(val playerId: Long?,
                                val teamAndRoleDisplay: String,
                                val nameDisplay: String,
                                val statDisplay: String,
                                val hand: String) {
    companion object {
        fun new(gameTeam: GameTeam?, player: Player?, isPitcher: Boolean): MatchupPlayerDisplay? {
            if (player == null) return null
            // Pitchers show their throwing hand and everyone else their batting side. Either falls
            // back to empty when it is absent.
            val hand = if (isPitcher) player.pitchHand?.getPitchHand() ?: "" else player.batSide?.getBattingHand() ?: ""
            return MatchupPlayerDisplay(player.id, gameTeam?.team?.abbreviation ?: "" , player.fullName ?: "", "", hand)
        }

        fun newPitcher(player: Player?): MatchupPlayerDisplay? {
            if (player == null) return null
            val hand = player.pitchHand?.getPitchHand() ?: ""
            // Unlike new, this leaves out the team, shows only the last name, and fills
            // statDisplay with formatted pitching stats.
            val stats = pitcherStats(player)
            return MatchupPlayerDisplay(player.id, "", player.lastName ?: "", formatPitcherStatsText(stats), hand)
        }
    }
}
