/*
 * The sealed return type of the container mapper: either step screen data or a navigation request.
 */
package com.dalrira.milb.ui.onboarding.data

sealed interface OnboardingContainerUiModel
