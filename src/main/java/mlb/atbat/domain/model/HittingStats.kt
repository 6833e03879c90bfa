package mlb.atbat.domain.model

/**
 * Hitting statistics
 */
data class HittingStats(
    val note: String? = null,
    val flyOuts: String? = null,
    val doubles: String? = null,
    val triples: String? = null,
    val strikeOuts: String? = null,
    val hitByPitch: String? = null,
    val rbi: String? = null,
    val caughtStealing: String? = null,
    val stolenBases: String? = null,
    val atBats: String? = null,
    val leftOnBase: String? = null,
    val sacBunts: String? = null,
    val sacFlies: String? = null,
    val avg: String? = null,
    val obp: String? = null,
    val slg: String? = null,
    val ops: String? = null,
    val runs: String? = null,
    val homeRuns: String? = null,
    val baseOnBalls: String? = null,
    val hits: String? = null
)
