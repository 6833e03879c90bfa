/*
 * Wraps the ordered list of standings tabs in one value.
 */
package mlb.atbat.domain.model

data class StandingsConfiguration(
    val tabs: List<StandingsTab>
)
