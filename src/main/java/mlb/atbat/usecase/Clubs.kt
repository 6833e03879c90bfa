package mlb.atbat.usecase

import kotlinx.coroutines.flow.map
import mlb.atbat.domain.repository.TeamRepository

class Clubs(
    private val teamRepository: TeamRepository
) {

    /**
     * Teams with a null league id are kept; only an explicit 0 removes one.
     */
    suspend fun get() = teamRepository.getTeams()
        .filter {
            // exclude teams whose league id is 0
            (it.leagueId == null) || (it.leagueId != 0)
        }

    suspend fun getFlow() = teamRepository.getTeamsFlow().map {
            it.filter {
                // exclude teams whose league id is 0
                (it.leagueId == null) || (it.leagueId != 0)
            }
        }
}
