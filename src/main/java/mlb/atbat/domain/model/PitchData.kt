/*
 * Groups one pitch's speed, strike zone, location, break and timing values, nesting the coordinate
 * and break types; every field defaults to null.
 */
package mlb.atbat.domain.model

data class PitchData(
    val startSpeed: Float? = null,
    val endSpeed: Float? = null,
    val strikeZoneTop: Float? = null,
    val strikeZoneBottom: Float? = null,
    val coordinates: PitchCoordinates? = null,
    val breaks: PitchBreaks? = null,
    val zone: Int? = null,
    val typeConfidence: Float? = null,
    val plateTime: Float? = null,
    val extension: Float? = null
)
