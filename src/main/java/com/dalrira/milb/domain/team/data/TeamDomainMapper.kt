/*
 * Converts a repository Team into a TeamDomainModel, mostly by copying fields one to one. It
 * derives a readable class name from the class code string through MilbClassCode.
 */
package com.dalrira.milb.domain.team.data

import com.dalrira.milb.data.remote.team.Team
import com.dalrira.milb.domain.league.MilbClassCode

object TeamDomainMapper {
    /**
     * majorTeam is mapped by a recursive call with a null parent, so parentTeam is at most one
     * level deep. Both teamName and clubNameShort come from nameDisplayShort.
     */
    fun map(team: Team, majorTeam: Team?): TeamDomainModel {
        return TeamDomainModel(
            teamId = team.teamID,
            teamAbbrev = team.nameDisplayAbbrev,
            teamName = team.nameDisplayShort,
            teamFullName = team.nameDisplayLong,
            clubName = team.clubCommonName,
            clubNameShort = team.nameDisplayShort,
            clubFullName = team.clubFullName,
            urlParam = team.slug,
            colorCode = team.primary,
            field = team.field,
            leagueId = team.leagueId,
            classId = team.milbClassId,
            classCode = team.milbClassCode,
            className = getClassNameFromCode(team.milbClassCode) ?: "",
            isMLB = team.isMajorLeague,
            isAllStar = team.isAllStar,
            parentTeam = majorTeam?.let { map(it, null) })
    }

    /**
     * This returns null when the code string does not parse, and map turns that null into an empty
     * className.
     */
    private fun getClassNameFromCode(classCode: String): String? {
        return MilbClassCode.classCodeFromSportCodeString(classCode)?.let {
            MilbClassCode.displayStringFromClassCode(it)
        }
    }
}
