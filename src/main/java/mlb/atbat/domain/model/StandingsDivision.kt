/*
 * Describes a standings division by string id plus full, short and abbreviated names.
 */
package mlb.atbat.domain.model

data class StandingsDivision(
    val id: String,
    val name: String,
    val nameShort: String,
    val abbreviation: String
)
