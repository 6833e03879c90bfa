/*
 * Converts onboarding view-model state into what the container screen consumes. A Default state
 * becomes a screen description chosen by its current step, while NavigateBack and
 * NavigateToHomeScreen become a flag-only navigation model. Step indicators are copied one-to-one
 * into UI models, keeping their order. Header strings are resolved through the injected Context
 * each time map runs, so that Context must be able to resolve app resources.
 */
package com.dalrira.milb.ui.onboarding.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.onboarding.OnboardingContainerViewModel.OnboardingState
import com.dalrira.milb.ui.onboarding.OnboardingContainerViewModel.OnboardingStep
import com.dalrira.milb.ui.onboarding.OnboardingContainerViewModel.OnboardingStepIndicator
import com.dalrira.milb.ui.onboarding.favoritepicker.OnboardingFavoritePickerFragment
import com.dalrira.milb.ui.onboarding.notifications.OnboardingNotificationsFragment
import com.dalrira.milb.ui.teampicker.TeamPickerStepFragment

class OnboardingContainerUiMapper(private val context: Context) {

    /**
     * The when is used as an expression with no else branch, so it only compiles while every state
     * and step has a mapping; adding a new subtype forces a new branch here.
     */
    fun map(state: OnboardingState): OnboardingContainerUiModel {
        return when (state) {
            is OnboardingState.Default -> {
                when (state.step) {
                    // Of the three steps, only MyTeamsStep shows the back button, and only
                    // FollowTeamsStep shows the search bar and has a header string of its own;
                    // isMovingForward is passed through unchanged in every branch.
                    OnboardingStep.NotificationsStep ->
                        OnboardingContainerUiDataModel(
                            headerText = context.getString(R.string.empty_string),
                            showBackButton = false,
                            showSearchBar = false,
                            currentStepFragmentReference = OnboardingNotificationsFragment::class.java,
                            bottomStepIndicatorState = mapIndicators(state.bottomStepIndicatorState),
                            isMovingForward = state.isMovingForward
                        )
                    OnboardingStep.MyTeamsStep ->
                        OnboardingContainerUiDataModel(
                            headerText = context.getString(R.string.empty_string),
                            showBackButton = true,
                            showSearchBar = false,
                            currentStepFragmentReference = OnboardingFavoritePickerFragment::class.java,
                            bottomStepIndicatorState = mapIndicators(state.bottomStepIndicatorState),
                            isMovingForward = state.isMovingForward
                        )
                    OnboardingStep.FollowTeamsStep ->
                        OnboardingContainerUiDataModel(
                            headerText = context.getString(R.string.onboarding_follow_teams_header_text),
                            showBackButton = false,
                            showSearchBar = true,
                            currentStepFragmentReference = TeamPickerStepFragment::class.java,
                            bottomStepIndicatorState = mapIndicators(state.bottomStepIndicatorState),
                            isMovingForward = state.isMovingForward
                        )
                }
            }
            is OnboardingState.NavigateBack -> OnboardingContainerNavigationModel(navigateBack = true)
            is OnboardingState.NavigateToHomeScreen -> OnboardingContainerNavigationModel(
                navigateToHomeScreen = true
            )
        }
    }

    /**
     * Builds a new list in input order, and an empty input yields an empty list; for example,
     * three indicators where only the second is current give three UI models with isCurrentStep
     * true only at index 1.
     */
    private fun mapIndicators(indicatorsList: List<OnboardingStepIndicator>):
            List<OnboardingStepIndicatorUiModel> {
        return mutableListOf<OnboardingStepIndicatorUiModel>().apply {
            for (indicator in indicatorsList) {
                add(mapIndicator(indicator))
            }
        }
    }

    /**
     * The constructor arguments are positional and both Boolean, so swapping their order would
     * still compile but would mix up current and previous steps.
     */
    private fun mapIndicator(indicator: OnboardingStepIndicator): OnboardingStepIndicatorUiModel {
        return OnboardingStepIndicatorUiModel(
            indicator.isCurrentStep,
            indicator.isPreviousStep
        )
    }

}
