/*
 * Holds the list of columns that one standings section displays.
 */
package mlb.atbat.domain.model

data class StandingsSection(
    val columns: List<StandingsTabColumn>
)
