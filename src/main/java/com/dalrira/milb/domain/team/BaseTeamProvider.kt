/*
 * Builds TeamDomainModel lists and single lookups from TeamRepository, passing each raw Team
 * through TeamDomainMapper. A minor-league team's parent is found by scanning allMlbTeams for a
 * matching teamID, so each mapped team reads that list again. MLB teams and affiliate results are
 * mapped with no looked-up parent. The Observable methods wrap a list that is already computed
 * with Observable.just, so repository work runs when the method is called, not on subscription.
 */
package com.dalrira.milb.domain.team

import com.dalrira.milb.data.remote.team.Team
import com.dalrira.milb.data.team.TeamRepository
import com.dalrira.milb.domain.league.MilbClassCode
import com.dalrira.milb.domain.team.data.TeamDomainMapper
import com.dalrira.milb.domain.team.data.TeamDomainModel

import io.reactivex.Observable

class BaseTeamProvider(private val teamRepository: TeamRepository): TeamProvider {

    override fun allTeams(): Observable<List<TeamDomainModel>> {
        val teams = teamRepository.getTeams()
        return Observable.just(
            teams.map { team ->
                TeamDomainMapper.map(team, getAffiliatedMlbTeam(team))
            }
        )
    }

    /**
     * This gives the same result as allTeams, returned synchronously instead of wrapped in an
     * Observable.
     */
    override fun getCurrentAllTeams(): List<TeamDomainModel> {
        val teams = teamRepository.getTeams()
        return teams.map { team ->
            TeamDomainMapper.map(team, getAffiliatedMlbTeam(team))
        }
    }

    override fun allMilbTeams(): Observable<List<TeamDomainModel>> {
        val teams = teamRepository.allMilbTeams()
        return Observable.just(
            teams.map { team ->
                TeamDomainMapper.map(team, getAffiliatedMlbTeam(team))
            }
        )
    }

    override fun allMlbTeams(): Observable<List<TeamDomainModel>> {
        val teams = teamRepository.allMlbTeams()
        return Observable.just(
            teams.map { team ->
                TeamDomainMapper.map(team, null)
            }
        )
    }

    override fun getAllMlbTeamMinorAffiliates(mlbTeam: TeamDomainModel): List<TeamDomainModel> {
        return teamsAffiliatedWithMLBTeam(mlbTeam)
    }

    override fun getTeamById(teamId: String): TeamDomainModel? {
        return teamRepository.getTeam(teamId)?.let { TeamDomainMapper.map(it, getAffiliatedMlbTeam(it)) }
    }

    /**
     * All-Star teams are dropped. The club-name sort gives the tie-break order, because sortedBy
     * is stable. Teams are then ordered by parsed class code, and codes that fail to parse (null)
     * come first. Each result has parentTeam set to the given mlbTeam.
     */
    private fun teamsAffiliatedWithMLBTeam(mlbTeam: TeamDomainModel): List<TeamDomainModel> {
        return teamRepository.allMilbTeams()
            .asSequence()
            .filter { !it.isAllStar }
            .sortedBy { it.clubFullName }
            .filter { it.parentTeamID == mlbTeam.teamId }
            .sortedBy { MilbClassCode.classCodeFromSportCodeString(it.milbClassCode) }
            .map { TeamDomainMapper.map(it, null).copy(parentTeam = mlbTeam) }
            .toList()
    }

    /**
     * This is a linear search of allMlbTeams on every call, and it returns null when no teamID
     * equals parentTeamID.
     */
    private fun getAffiliatedMlbTeam(minorTeam: Team): Team? {
        return teamRepository.allMlbTeams().firstOrNull { it.teamID == minorTeam.parentTeamID }
    }
}
