/*
 * Groups one team's box score: batting and pitching player lists, team hitting and pitching
 * totals, and lines of text notes.
 */
package mlb.atbat.domain.model

data class TeamBox(
        val batting: List<Player>,
        val note: List<String>,
        val pitching: List<Player>,
        val teamHittingStats: HittingStats,
        val teamPitchingStats: PitchingStats,
        val battingInfo: List<String>,
        val baseRunningInfo: List<String>,
        val fieldingInfo: List<String>)
