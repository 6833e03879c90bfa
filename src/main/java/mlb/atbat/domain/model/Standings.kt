/*
 * Groups a list of StandingsRecord entries into one standings value.
 */
package mlb.atbat.domain.model

data class Standings(val records: List<StandingsRecord>)
