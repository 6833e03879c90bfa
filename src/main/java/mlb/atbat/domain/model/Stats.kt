package mlb.atbat.domain.model

/**
 * Represents player stats for both hitters and pitchers.
 */
data class Stats(
    val gameHitting: HittingStats? = null,
    val seasonHitting: HittingStats? = null,
    val gamePitching: PitchingStats? = null,
    val seasonPitching: PitchingStats? = null
)
