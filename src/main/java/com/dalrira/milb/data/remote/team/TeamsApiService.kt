/*
 * Forwards getTeams to its own privately created TeamsApiImpl, adding no logic.
 */
package com.dalrira.milb.data.remote.team

import io.reactivex.Observable

class TeamsApiService {
    private val teamsApi = TeamsApiImpl()

    fun getTeams(): Observable<List<Team>> {
        return teamsApi.getTeams()
    }
}
