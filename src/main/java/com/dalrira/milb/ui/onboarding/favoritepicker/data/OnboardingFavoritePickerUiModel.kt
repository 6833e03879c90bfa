/*
 * Holds what the favorite picker renders; its defaults describe the empty state with no teams.
 */
package com.dalrira.milb.ui.onboarding.favoritepicker.data

import com.dalrira.milb.ui.onboarding.data.OnboardingFavoriteTeamUiModel

data class OnboardingFavoritePickerUiModel(
    val showEmptyState: Boolean = true,
    val teams: List<OnboardingFavoriteTeamUiModel> = emptyList()
)
