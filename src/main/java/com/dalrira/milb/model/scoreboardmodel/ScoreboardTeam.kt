/*
 * Builds the scoreboard's per-team view by flattening a game team, its line-score row and a team
 * domain model into one mutable data holder. The companion factory turns the numbers into display
 * strings along the way.
 */
package com.dalrira.milb.model.scoreboardmodel

import com.dalrira.milb.data.remote.stats.GameTeam
import com.dalrira.milb.data.remote.stats.InningAway
import com.dalrira.milb.data.remote.stats.Player
import com.dalrira.milb.domain.team.data.TeamDomainModel

data class ScoreboardTeam(
    var team: TeamDomainModel?,
    var logoUrl: String,
    var name: String?,
    var abbrev: String?,
    var record: String?,
    var runs: String?,
    var hits: String?,
    var errors: String?,
    var probablePitcher: Player?,
    var didWin: Boolean = false,
    var isUserFav: Boolean
) {
    companion object {
        /**
         * Any nullable source may be missing: the affected text fields become null, and didWin
         * falls back to false.
         */
        fun new(
            gameTeam: GameTeam?,
            logoUrl: String,
            team: TeamDomainModel?,
            lineScoreTeam: InningAway?,
            isFav: Boolean = false,

        ): ScoreboardTeam {
            return ScoreboardTeam(
                team = team,
                logoUrl = logoUrl,
                name = gameTeam?.team?.shortName,
                abbrev = gameTeam?.team?.abbreviation,
                record = record(gameTeam),
                runs = lineScoreTeam?.runs?.toString(),
                hits = lineScoreTeam?.hits?.toString(),
                errors = lineScoreTeam?.errors?.toString(),
                probablePitcher = gameTeam?.probablePitcher,
                didWin = gameTeam?.isWinner ?: false,
                isUserFav = isFav
            )
        }

        /**
         * Joins wins and losses with a hyphen, so 10 wins and 5 losses give "10-5". A missing
         * count leaves its side blank, and no league record at all gives just "-".
         */
        private fun record(gameTeam: GameTeam?): String =
            "${gameTeam?.leagueRecord?.wins ?: ""}-" +
                    "${gameTeam?.leagueRecord?.losses ?: ""}"
    }
}
