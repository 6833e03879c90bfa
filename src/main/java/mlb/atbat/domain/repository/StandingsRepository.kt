/*
 * Declares standings access: configuration as a Flow, a nullable team status per team and season,
 * league standings for given query parameters, and per-year regular season, wild card and spring
 * training standings as Flows of Result.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.Flow

import mlb.atbat.domain.model.StandingLeague
import mlb.atbat.domain.model.Standings
import mlb.atbat.domain.model.StandingsConfiguration
import mlb.atbat.domain.model.TeamStatus

interface StandingsRepository {

    suspend fun getStandingsConfiguration(): Flow<StandingsConfiguration>

    suspend fun getTeamStatus(teamId: Int, season: String): TeamStatus?

    suspend fun getStandings(requestParameters: StandingRequestParameters): List<StandingLeague>

    suspend fun getRegularSeasonStandings(year: Int): Flow<Result<Standings>>

    suspend fun getWildCardStandings(year: Int): Flow<Result<Standings>>

    suspend fun getSpringTrainingStandings(year: Int): Flow<Result<Standings>>
}
