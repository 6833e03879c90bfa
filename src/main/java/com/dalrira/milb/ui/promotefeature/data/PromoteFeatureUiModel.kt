package com.dalrira.milb.ui.promotefeature.data

/**
 * Defines a data class containing the data for promote feature screen.
 *
 * @param imageRes The image resource to be used.
 * @param title The title to be shown.
 * @param message The message to be shown.
 * @param navigateToHomeScreen Determines if the user should be navigated to the home screen.
 * @param navigateToWelcomeFlow Determines if the user should be navigated to the welcome flow.
 * @param navigateToLearnMore Determines if the user should be navigated to the learn more page.
 * @param learnMoreUrl The URL for the learn more page.
 */
data class PromoteFeatureUiModel(
    val imageRes: Int,
    val title: String,
    val message: String,
    val navigateToHomeScreen: Boolean = false,
    val navigateToWelcomeFlow: Boolean = false,
    val navigateToLearnMore: Boolean = false,
    val learnMoreUrl: String = ""
)
