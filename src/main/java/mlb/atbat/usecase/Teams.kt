/*
 * Wraps the team repository, exposing the team list as a one-shot result or a Flow, and a lookup
 * by id.
 */
package mlb.atbat.usecase

import kotlinx.coroutines.flow.Flow
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.repository.TeamRepository

class Teams(
    private val teamRepository: TeamRepository
) {
    suspend fun get(): List<Team> {
        return teamRepository.getTeams()
    }

    suspend fun getFlow() : Flow<List<Team>> = teamRepository.getTeamsFlow()

    /**
     * This is not suspending, unlike the other two methods, so it can be called outside a
     * coroutine.
     */
    fun fromId(teamId: Int): Team? {
        return teamRepository.getScoreboardTeamById(teamId)
    }
}
