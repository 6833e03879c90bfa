/*
 * Contract for reading teams synchronously and refreshing them via loadTeams.
 */
package com.dalrira.milb.data.team

import com.dalrira.milb.data.remote.team.Team
import io.reactivex.disposables.CompositeDisposable

interface TeamRepository {
    fun getTeams(): List<Team>
    /**
     * Implementations may finish asynchronously through the supplied disposable.
     */
    suspend fun loadTeams(compositeDisposable: CompositeDisposable)
    fun getTeam(id: String): Team?
    fun allMilbTeams(): List<Team>
    fun allMlbTeams(): List<Team>
}
