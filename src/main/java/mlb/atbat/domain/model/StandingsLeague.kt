/*
 * Describes a standings league by string id, abbreviation and name.
 */
package mlb.atbat.domain.model

data class StandingsLeague(
    val id: String,
    val abbreviation: String,
    val name: String
)
