/*
 * Declares team access as a suspending list, a flow of lists, or a nullable lookup by id.
 */
package mlb.atbat.domain.repository

import kotlinx.coroutines.flow.Flow
import mlb.atbat.domain.model.Team

interface TeamRepository {
    suspend fun getTeams(): List<Team>
    suspend fun getTeamsFlow(): Flow<List<Team>>
    fun getScoreboardTeamById(id: Int): Team?
}
