/*
 * Immutable pitch result implementing GamedayPitch; every inherited field is nullable and defaults
 * to null, so a pitch can be built from partial data.
 */
package mlb.atbat.domain.model

/**
 * The batter defaults to a pair of two nulls rather than a null pair, so callers can read both
 * parts without checking the pair itself.
 */
data class ResultPitch(
        override val count: Count? = null,
        override val callDescription: String? = null,
        override val pitchDescription: String? = null,
        override val pitchData: PitchData? = null,
        override val pitchIndex: Int? = null,
        override val pitchColor: String? = null,
        override val isInPlay: Boolean? = null,
        override val isStrike: Boolean? = null,
        override val isBall: Boolean? = null,


        val playCall: String? = null,
        val resultDescription: String? = null,
        val batter: Pair<Player?, Team?> = Pair(null, null)
) : GamedayPitch
