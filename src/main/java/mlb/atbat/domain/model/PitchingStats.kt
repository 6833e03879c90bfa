/*
 * Holds one pitcher's statistics as a value object, with every field optional and defaulting to
 * null so that a partial record can be built.
 */
package mlb.atbat.domain.model

/**
 * Counts and rates such as era are kept as strings, so any arithmetic or sorting must parse them
 * first; a missing value is null, not zero.
 */
data class PitchingStats(
    val note: String? = null,
    val inningsPitched: String? = null,
    val earnedRuns: String? = null,
    val battersFaced: String? = null,
    val outs: String? = null,
    val pitchesThrown: String? = null,
    val balls: String? = null,
    val strikes: String? = null,
    val era: String? = null,
    val wins: String? = null,
    val losses: String? = null,
    val saves: String? = null,
    val holds: String? = null,
    val blownSaves: String? = null,
    val runs: String? = null,
    val homeRuns: String? = null,
    val baseOnBalls: String? = null,
    val hits: String? = null,
    val strikeOuts: String? = null
)
