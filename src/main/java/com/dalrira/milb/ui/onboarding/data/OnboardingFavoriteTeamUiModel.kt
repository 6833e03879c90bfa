/*
 * Team id, display title and selection state, as built by OnboardingFavoriteTeamUiMapper.
 */
package com.dalrira.milb.ui.onboarding.data

data class OnboardingFavoriteTeamUiModel(
    val teamId: String,
    val isSelected: Boolean,
    val title: String,
)
