/*
 * Suspending contract that fetches the teams for a given season as a typed result.
 */
package public_

import public_.output.TeamsQueryResult

public interface MidfieldClient {
    public suspend fun getTeams(season: Int): TeamsQueryResult
}
