/*
 * Bundles a standings team with an overall record, which may be null, and its split records.
 */
package mlb.atbat.data.database.pojos

import mlb.atbat.data.database.entities.StandingRecord
import mlb.atbat.data.database.entities.StandingTeam

data class TeamAndStandings(
    val team: StandingTeam,
    val overallRecord: StandingRecord?,
    val splitRecords: List<StandingRecord>,
)
