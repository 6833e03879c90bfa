/*
 * Turns loading-screen ViewModel states and events into LoadingUiModel instances, setting only the
 * flags each case needs and leaving the rest at their false defaults.
 */
package com.dalrira.milb.ui.loading.data

import com.dalrira.milb.ui.loading.LoadingViewModel

object LoadingUiMapper {

    /**
     * Loading and RequestAd both show the indicator, but only RequestAd asks for an ad; DisplayAd
     * swaps the indicator for the ad container.
     */
    fun mapState(state: LoadingViewModel.State): LoadingUiModel {
        return when (state) {
            LoadingViewModel.State.Loading -> LoadingUiModel(
                showLoadingIndicator = true
            )

            LoadingViewModel.State.RequestAd -> LoadingUiModel(
                showLoadingIndicator = true,
                requestAd = true
            )

            LoadingViewModel.State.DisplayAd -> LoadingUiModel(
                showAdContainer = true
            )
        }
    }

    /**
     * Each event sets one action flag; the promote-feature case also copies its continueTo target.
     */
    fun mapEvent(event: LoadingViewModel.Event): LoadingUiModel {
        return when (event) {
            LoadingViewModel.Event.LoadTeams -> LoadingUiModel(loadTeams = true)
            LoadingViewModel.Event.NavigatingToHomeScreen -> LoadingUiModel(navigateToHomeScreen = true)
            LoadingViewModel.Event.NavigatingToWelcomeFlow -> LoadingUiModel(navigateToWelcomeFlow = true)
            is LoadingViewModel.Event.NavigatingToPromoteFeature -> LoadingUiModel(
                navigateToPromoteFeature = true,
                promoteFeatureContinueTo = event.continueTo
            )
        }
    }
}
