/*
 * Fetches a TeamMashup for a team given by its tri-code string.
 */
package mlb.atbat.domain.repository

import mlb.atbat.domain.model.TeamMashup

interface MashupRepository {
    suspend fun fetchMashupForTeam(teamTriCode: String): TeamMashup
}
