/*
 * Pairs one division with its teams and their standings.
 */
package mlb.atbat.data.database.pojos

import mlb.atbat.data.database.entities.Division

data class DivisionAndTeams(
    val division: Division,
    val teamsAndStandings: List<TeamAndStandings>
)
