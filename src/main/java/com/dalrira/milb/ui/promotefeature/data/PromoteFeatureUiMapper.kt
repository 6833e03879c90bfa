package com.dalrira.milb.ui.promotefeature.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.promotefeature.PromoteFeatureViewModel
import com.dalrira.milb.ui.promotefeature.PromoteFeatureViewModel.State.Default
import com.dalrira.milb.ui.promotefeature.PromoteFeatureViewModel.State.NavigateToHomeScreen
import com.dalrira.milb.ui.promotefeature.PromoteFeatureViewModel.State.NavigateToLearnMore
import com.dalrira.milb.ui.promotefeature.PromoteFeatureViewModel.State.NavigateToWelcomeFlow

/**
 * This class maps PromoteFeatureState to its respective PromoteFeatureUiModel.
 *
 * @constructor
 * @param context Context used to resolve the strings.
 */
class PromoteFeatureUiMapper(private val context: Context) {

    /**
     * Maps PromoteFeatureState to their respective PromoteFeatureUiModel.
     *
     * @param state The PromoteFeatureState to be mapped.
     * @return State's respective PromoteFeatureUiModel.
     */
    fun map(state: PromoteFeatureViewModel.State): PromoteFeatureUiModel =
        when (state) {
            is Default -> prepareDefaultStateData()
            is NavigateToLearnMore -> prepareNavigateToLearnMoreStateData(state)
            is NavigateToWelcomeFlow -> prepareNavigateToWelcomeFlowStateData()
            is NavigateToHomeScreen -> prepareNavigateToHomeScreenStateData()
        }

    /**
     * Prepare the PromoteFeatureUiModel data for the Default state.
     *
     * @return The respective PromoteFeatureUiModel for the Default state.
     */
    private fun prepareDefaultStateData() = PromoteFeatureUiModel(
        imageRes = getImage(),
        title = getTitle(),
        message = getMessage()
    )

    /**
     * Prepare the PromoteFeatureUiModel data for the NavigateToHomeScreen state.
     *
     * @return The respective PromoteFeatureUiModel for the NavigateToHomeScreen state.
     */
    private fun prepareNavigateToHomeScreenStateData() = PromoteFeatureUiModel(
        imageRes = getImage(),
        title = getTitle(),
        message = getMessage(),
        navigateToHomeScreen = true
    )

    /**
     * Prepare the PromoteFeatureUiModel data for the NavigateToLearnMore state.
     *
     * @param state The state with the data used to create the respective PromoteFeatureUiModel.
     * @return The respective PromoteFeatureUiModel for the NavigateToLearnMore state.
     */
    private fun prepareNavigateToLearnMoreStateData(state: NavigateToLearnMore) =
        PromoteFeatureUiModel(
            imageRes = getImage(),
            title = getTitle(),
            message = getMessage(),
            navigateToLearnMore = true,
            learnMoreUrl = state.url
        )

    /**
     * Prepare the PromoteFeatureUiModel data for the NavigateToWelcomeFlow state.
     *
     * @return The respective PromoteFeatureUiModel for the NavigateToWelcomeFlow state.
     */
    private fun prepareNavigateToWelcomeFlowStateData() = PromoteFeatureUiModel(
        imageRes = getImage(),
        title = getTitle(),
        message = getMessage(),
        navigateToWelcomeFlow = true
    )

    /**
     * Get the title string.
     *
     * @return The title string.
     */
    private fun getTitle(): String =
        context.getString(R.string.promote_feature_title)

    /**
     * Get the message string.
     *
     * @return The message string.
     */
    private fun getMessage(): String =
        context.getString(R.string.promote_feature_message)

    /**
     * Get the image resource id to show.
     *
     * @return The image resource id.
     */
    private fun getImage(): Int =
        R.drawable.promote_feature_main_image
}
