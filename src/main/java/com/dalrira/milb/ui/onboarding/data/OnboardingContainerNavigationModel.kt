/*
 * Navigation requests produced by the onboarding container mapper; both flags default to false.
 */
package com.dalrira.milb.ui.onboarding.data

data class OnboardingContainerNavigationModel(
    val navigateBack: Boolean = false,
    val navigateToHomeScreen: Boolean = false,
) : OnboardingContainerUiModel
