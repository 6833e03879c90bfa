package mlb.atbat.data.usecase

import kotlinx.coroutines.flow.first
import mlb.atbat.domain.repository.TeamRepository

class RandomVenueId(
    val teamRepository: TeamRepository
) {
    /**
     * Get a random venueId
     *
     * @return a random venue id from a list of all venues that are home to a team
     * */
    suspend fun run(): Int {
        // Only the first emission is used; random() throws if that list is empty.
        val allTeams = teamRepository.getTeamsFlow().first()
        return allTeams.random().stadiumId
    }
}
