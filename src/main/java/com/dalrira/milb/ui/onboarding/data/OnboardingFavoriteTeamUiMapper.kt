/*
 * Pairs a team domain model with a caller-supplied selection flag, copying the team id and full
 * name into the favorite-team row model.
 */
package com.dalrira.milb.ui.onboarding.data

import com.dalrira.milb.domain.team.data.TeamDomainModel

object OnboardingFavoriteTeamUiMapper {

    fun map(data: TeamDomainModel, isSelected: Boolean): OnboardingFavoriteTeamUiModel {
        return OnboardingFavoriteTeamUiModel(
            teamId = data.teamId,
            isSelected = isSelected,
            title = data.teamFullName
        )
    }

}
