/*
 * Declares the team queries the domain layer uses: Observable lists of all, minor and major teams,
 * plus synchronous lookups for all teams, affiliates and a single team by id.
 */
package com.dalrira.milb.domain.team

import com.dalrira.milb.domain.team.data.TeamDomainModel

import io.reactivex.Observable

interface TeamProvider {
    fun allTeams(): Observable<List<TeamDomainModel>>
    fun getCurrentAllTeams(): List<TeamDomainModel>
    fun allMilbTeams(): Observable<List<TeamDomainModel>>
    fun allMlbTeams(): Observable<List<TeamDomainModel>>
    fun getAllMlbTeamMinorAffiliates(mlbTeam: TeamDomainModel): List<TeamDomainModel>
    fun getTeamById(teamId: String): TeamDomainModel?
}
