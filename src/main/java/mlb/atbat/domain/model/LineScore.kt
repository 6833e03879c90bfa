/*
 * Snapshot of a game's line score: current inning, count and outs, per-inning lines and team
 * totals; only inningState and teams are required, everything else defaults to null.
 */
package mlb.atbat.domain.model

class LineScore(
    val currentInning: Int? = null,
    val currentInningOrdinal: String? = null,
    val inningState: InningState,
    val inningHalf: String? = null,
    val isTopInning: Boolean? = null,
    val innings: List<Inning>? = null,
    val teams: LineScoreTeams,
    val balls: Int? = null,
    val strikes: Int? = null,
    val outs: Int? = null,
    val offense: Offense? = null,
    val defense: Defense? = null,
)
