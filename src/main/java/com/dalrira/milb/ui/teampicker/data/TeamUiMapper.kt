/*
 * Builds a list row model from a domain team, pairing its full name with a subtitle made of its
 * class and its parent team.
 */
package com.dalrira.milb.ui.teampicker.data

import com.dalrira.milb.domain.team.data.TeamDomainModel

object TeamUiMapper {
    fun map(data: TeamDomainModel, isSelected: Boolean): TeamUiModel {
        return TeamUiModel(
            teamId = data.teamId,
            isSelected = isSelected,
            title = data.teamFullName,
            subtitle = "${data.className} | ${data.parentTeam?.teamFullName}",
        )
    }
}
