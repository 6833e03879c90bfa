/*
 * Describes one rendered onboarding step: header text, back-button and search-bar visibility, the
 * step's fragment class, the bottom indicator states and the movement direction.
 */
package com.dalrira.milb.ui.onboarding.data

import com.dalrira.milb.app.fragment.BaseChildFragment

data class OnboardingContainerUiDataModel(
    val headerText: String,
    val showBackButton: Boolean,
    val showSearchBar: Boolean,
    val currentStepFragmentReference: Class<out BaseChildFragment>,
    val bottomStepIndicatorState: List<OnboardingStepIndicatorUiModel>,
    val isMovingForward: Boolean,
) : OnboardingContainerUiModel
