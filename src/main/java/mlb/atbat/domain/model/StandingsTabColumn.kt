/*
 * Pairs a standings column kind with a full name and a short name.
 */
package mlb.atbat.domain.model

data class StandingsTabColumn(
    val type: StandingsTabColumnType,
    val name: String,
    val shortName: String,
)
