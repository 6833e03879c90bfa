/*
 * Holds one pitch as an immutable GamedayPitch value. Every property is nullable and defaults to
 * null, so a Pitch can be built with only the fields that are known.
 */
package mlb.atbat.domain.model

data class Pitch(
    override val callDescription: String? = null,
    override val pitchDescription: String? = null,
    override val pitchData: PitchData? = null,
    override val pitchIndex: Int? = null,
    override val count: Count? = null,
    override val pitchColor: String? = null,
    override val isInPlay: Boolean? = null,
    override val isStrike: Boolean? = null,
    override val isBall: Boolean? = null
) : GamedayPitch
