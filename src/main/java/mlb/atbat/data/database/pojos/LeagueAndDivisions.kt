/*
 * Pairs a league entity with its list of DivisionAndTeams groupings.
 */
package mlb.atbat.data.database.pojos

import mlb.atbat.data.database.entities.League

data class LeagueAndDivisions(
    val league: League,
    val divisionsAndTeams: List<DivisionAndTeams>,
)
