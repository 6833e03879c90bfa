/*
 * Fetches the mashup content for a team from the mashup repository, keyed by the team's clubId.
 */
package mlb.atbat.usecase

import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.TeamMashup
import mlb.atbat.domain.repository.MashupRepository

class TeamContent(
    private val mashupRepository: MashupRepository
) {
    suspend fun run(forTeam: Team) : TeamMashup =
        mashupRepository.fetchMashupForTeam(forTeam.clubId)
}
