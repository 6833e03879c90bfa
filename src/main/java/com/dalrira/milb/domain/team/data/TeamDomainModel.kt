/*
 * Holds the domain-side view of a team: identity, display names, class details, MLB and All-Star
 * flags, and an optional nested parent team.
 */
package com.dalrira.milb.domain.team.data

/**
 * Because this is a data class, BaseTeamProvider can use copy() to replace parentTeam without
 * rebuilding the other fields.
 */
data class TeamDomainModel(
    val teamId: String,
    val teamAbbrev: String,
    val teamName: String,
    val teamFullName: String,
    val clubName: String,
    val clubNameShort: String,
    val clubFullName: String,
    val urlParam: String,
    val colorCode: String,
    val field: String,
    val leagueId: String,
    val classId: String,
    val classCode: String,
    val className: String,
    val isMLB: Boolean,
    val isAllStar: Boolean,
    val parentTeam: TeamDomainModel?
) {
    companion object {
        /**
         * In this instance every string is blank, both flags are false and there is no parent
         * team.
         */
        val EMPTY = TeamDomainModel(
            teamId = "",
            teamAbbrev = "",
            teamName = "",
            teamFullName = "",
            clubName = "",
            clubNameShort = "",
            clubFullName = "",
            urlParam = "",
            colorCode = "",
            field = "",
            leagueId = "",
            classId = "",
            classCode = "",
            className = "",
            parentTeam = null,
            isMLB = false,
            isAllStar = false
        )
    }
}
