/*
 * Groups one league's team records under a single standings record type.
 */
package mlb.atbat.domain.model

data class StandingsRecord(
    val league: StandingsLeague,
    val type: StandingsRecordType,
    val teamRecords: List<StandingsTeamRecord>
)
