/*
 * Builds a display snapshot of the current at-bat from a game linescore and both teams: the
 * inning, the half-inning state, the count, the batter, the pitcher and the occupied bases. The
 * companion factory works out which team is batting by comparing team ids. It then fills the
 * batter and pitcher cards from the linescore's offense and defense, formatting their stats
 * through the scoreboard helpers. A missing count defaults to zero, and missing text defaults to
 * an empty string.
 */
package com.dalrira.milb.model.scoreboardmodel

import com.dalrira.milb.data.remote.stats.GameTeam
import com.dalrira.milb.data.remote.stats.Linescore
import com.dalrira.milb.data.remote.stats.getBattingHand
import com.dalrira.milb.data.remote.stats.getPitchHand
import com.dalrira.milb.ui.home.scoreboard.batterGameStats
import com.dalrira.milb.ui.home.scoreboard.batterSeasonStats
import com.dalrira.milb.ui.home.scoreboard.formatBatterStatsText
import com.dalrira.milb.ui.home.scoreboard.formatPitcherStatsText
import com.dalrira.milb.ui.home.scoreboard.pitcherStats

data class CurrentInningInfo(
    val currentInningDisplayName: String,
    val inningStateDisplayName: String,
    val outs: Long,
    val strikes: Long,
    val balls: Long,
    val atBatPlayer: MatchupPlayerDisplay,
    val pitcher: MatchupPlayerDisplay,
    val playerOnFirst: Boolean,
    val playerOnSecond: Boolean,
    val playerOnThird: Boolean,
) {
    companion object {
        /**
         * Returns null when the linescore or its current inning is absent; otherwise it always
         * returns an instance, even when the batter, the pitcher or the teams are missing.
         */
        fun new(
            lineScore: Linescore?,
            homeTeam: GameTeam?,
            awayTeam: GameTeam?,
        ): CurrentInningInfo? {
            var displayInfo: CurrentInningInfo? = null
            // Both cards start as placeholders with a null id and empty strings, and are replaced
            // only when the linescore names a batter or a pitcher.
            lineScore?.let { lineScore ->
                lineScore.currentInning?.let { currentInning ->
                    var atBatPlayer = MatchupPlayerDisplay(
                        null, "", "", "", ""
                    )
                    var pitcher = MatchupPlayerDisplay(
                        null, "", "", "", ""
                    )
                    // Any id mismatch makes the away team the offense, but two null ids compare
                    // equal, so the home team is picked.
                    val isHomeTeamOffense =
                        homeTeam?.team?.id == lineScore.offense?.team?.id
                    val offense = if (isHomeTeamOffense) homeTeam else awayTeam
                    val defense = if (isHomeTeamOffense) awayTeam else homeTeam
                    // The batter card merges game and season stats, and its label carries the
                    // batting team's abbreviation, or nothing if that is unknown.
                    lineScore
                        .offense
                        ?.batter
                        ?.let { match ->
                            val gameStats =
                                batterGameStats(match)
                            val seasonStats =
                                batterSeasonStats(match)
                            atBatPlayer = MatchupPlayerDisplay(
                                match.id,
                                "At Bat \u00B7  ${offense?.team?.abbreviation.orEmpty()}",
                                match.lastName.orEmpty(),
                                formatBatterStatsText(gameStats, seasonStats),
                                match.batSide?.getBattingHand().orEmpty(),
                            )
                        }
                    // The pitcher card uses only pitcherStats and labels itself with the fielding
                    // team's abbreviation.
                    lineScore
                        .defense
                        ?.pitcher
                        ?.let { match ->
                            val seasonStats =
                                pitcherStats(match)
                            pitcher = MatchupPlayerDisplay(
                                match.id,
                                "Pitching \u00B7${defense?.team?.abbreviation.orEmpty()}",
                                match.lastName.orEmpty(),
                                formatPitcherStatsText(seasonStats),
                                match.pitchHand?.getPitchHand().orEmpty(),
                            )
                        }
                    // The inning number becomes text, so 7 becomes "7"; a base counts as occupied
                    // whenever the offense reports any runner there.
                    displayInfo = CurrentInningInfo(
                        "$currentInning",
                        lineScore.inningState ?: "",
                        lineScore.outs ?: 0,
                        lineScore.strikes ?: 0,
                        lineScore.balls ?: 0,
                        atBatPlayer = atBatPlayer,
                        pitcher = pitcher,
                        playerOnFirst = lineScore.offense?.first != null,
                        playerOnSecond = lineScore.offense?.second != null,
                        playerOnThird = lineScore.offense?.third != null,
                    )
                }
            }
            // Stays null if either let block was skipped.
            return displayInfo
        }
    }
}
