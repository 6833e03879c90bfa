/*
 * Turns the favorite-picker view model's state into the UI model the screen renders. An Empty
 * state yields a model that shows the empty state and has no teams. A Default state turns each
 * (team, selected) pair into a team item through the shared favorite-team mapper, keeping the list
 * order.
 */
package com.dalrira.milb.ui.onboarding.favoritepicker.data

import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.onboarding.data.OnboardingFavoriteTeamUiMapper
import com.dalrira.milb.ui.onboarding.data.OnboardingFavoriteTeamUiModel
import com.dalrira.milb.ui.onboarding.favoritepicker.OnboardingFavoritePickerViewModel

object OnboardingFavoritePickerUiMapper {
    fun map(onboardingState: OnboardingFavoritePickerViewModel.State): OnboardingFavoritePickerUiModel {
        return when (onboardingState) {
            // The teams list is left at the UI model's default, which is empty.
            OnboardingFavoritePickerViewModel.State.Empty -> {
                OnboardingFavoritePickerUiModel(
                    showEmptyState = true
                )
            }

            is OnboardingFavoritePickerViewModel.State.Default -> {
                OnboardingFavoritePickerUiModel(
                    showEmptyState = false,
                    teams = onboardingState.teams.map {
                        // In each pair, first is the team and second is its selected flag; a
                        // Default with no pairs still gives showEmptyState false with an empty
                        // list.
                        getFavoriteTeamResult(
                            team = it.first,
                            isSelected = it.second
                        )
                    }
                )
            }
        }
    }

    private fun getFavoriteTeamResult(
        team: TeamDomainModel,
        isSelected: Boolean
    ): OnboardingFavoriteTeamUiModel {
        return OnboardingFavoriteTeamUiMapper.map(
            data = team,
            isSelected = isSelected
        )
    }
}
