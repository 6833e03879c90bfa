/*
 * Per-step bottom indicator flags, copied directly from the view model's step indicators.
 */
package com.dalrira.milb.ui.onboarding.data

data class OnboardingStepIndicatorUiModel(
    val isCurrentStep: Boolean,
    val isPreviousStep: Boolean,
)
