/*
 * Turns the login view model's content states and navigation events into UI models for the login
 * screen. mapContent sends each content state to its own builder. All three builders take button
 * visibility and description text from shared helpers keyed on AuthOpenFrom, so one origin gives
 * the same layout in every state. mapNavigation sets a single navigation flag per event and passes
 * through a URL where the event carries one. The class holds no state, so its methods can be
 * called in any order and from any caller.
 */
package com.dalrira.milb.ui.authentication.login.data

import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.authentication.login.LoginViewModel

class LoginUiMapper {

    /**
     * The when has no else branch, so it must cover every ContentState subtype. Adding a new state
     * stops compilation until a matching builder branch is added here.
     */
    fun mapContent(state: LoginViewModel.ContentState): LoginContentUiModel {
        return when (state) {
            is LoginViewModel.ContentState.Loading -> prepareLoadingData(state)
            is LoginViewModel.ContentState.Default -> prepareDefaultData(state)
            is LoginViewModel.ContentState.Failed -> prepareFailureData(state)
        }
    }

    /**
     * Each event produces a model with only its matching flag set. Help, Privacy and TermsOfUse
     * also copy the event's url into the model.
     */
    fun mapNavigation(state: LoginViewModel.NavigationEvent): LoginNavigationUiModel {
        return when (state) {
            is LoginViewModel.NavigationEvent.Back -> prepareNavigateBackData()
            is LoginViewModel.NavigationEvent.Onboarding -> prepareNavigateToOnboardingData()
            is LoginViewModel.NavigationEvent.AccountRecovery -> prepareNavigateToAccountRecoveryData()
            is LoginViewModel.NavigationEvent.Help -> prepareNavigateToHelpData(state)
            is LoginViewModel.NavigationEvent.Privacy -> prepareNavigateToPrivacyData(state)
            is LoginViewModel.NavigationEvent.TermsOfUse -> prepareNavigateToTermsOfUseData(state)
            is LoginViewModel.NavigationEvent.Video -> prepareNavigateToVideoData()
        }
    }

    // region Loading case

    private fun prepareLoadingData(state: LoginViewModel.ContentState.Loading): LoginContentUiModel {
        // Same fields as the Default case, plus the loading indicator turned on. The error fields
        // are left at the model's defaults.
        val openFrom = state.openFrom

        return LoginContentUiModel(
            description = getDescription(openFrom),
            showBackButton = getBackAvailableState(),
            showHelpButton = getHelpAvailableState(openFrom),

            showAccountRecoveryButton = getAccountRecoveryButtonAvailableState(openFrom),
            showPrivacyButton = getPrivacyAvailableState(openFrom),
            showTermsOfUseButton = getTermsOfUseAvailableState(openFrom),

            showLoadingIndicator = true,
        )
    }

    // endregion Loading case

    // region Default case

    private fun prepareDefaultData(state: LoginViewModel.ContentState.Default): LoginContentUiModel {
        val openFrom = state.openFrom
        // Only origin-driven fields are set. The loading indicator and error fields keep the
        // model's defaults, which is how this state differs from the other two.
        return LoginContentUiModel(
            description = getDescription(openFrom),
            showBackButton = getBackAvailableState(),
            showHelpButton = getHelpAvailableState(openFrom),

            showAccountRecoveryButton = getAccountRecoveryButtonAvailableState(openFrom),
            showPrivacyButton = getPrivacyAvailableState(openFrom),
            showTermsOfUseButton = getTermsOfUseAvailableState(openFrom),
        )
    }

    // endregion Default case

    // region Failure case

    private fun prepareFailureData(state: LoginViewModel.ContentState.Failed): LoginContentUiModel {
        val openFrom = state.openFrom
        // The three error texts are passed through unchanged, but the general error banner is
        // shown only when its text is non-empty. For example, emailErrorText "Invalid email" with
        // generalErrorText "" sets the email error and leaves showGeneralError false.
        return LoginContentUiModel(
            description = getDescription(openFrom),
            showBackButton = getBackAvailableState(),
            showHelpButton = getHelpAvailableState(openFrom),

            showAccountRecoveryButton = getAccountRecoveryButtonAvailableState(openFrom),
            showPrivacyButton = getPrivacyAvailableState(openFrom),
            showTermsOfUseButton = getTermsOfUseAvailableState(openFrom),

            emailErrorMessage = state.emailErrorText,
            passwordErrorMessage = state.passwordErrorText,
            generalErrorMessage = state.generalErrorText,

            showGeneralError = state.generalErrorText.isNotEmpty(),
        )
    }

    // endregion Failure case

    // region Navigation

    private fun prepareNavigateBackData(): LoginNavigationUiModel {
        return LoginNavigationUiModel(
            navigateBack = true,
        )
    }

    private fun prepareNavigateToOnboardingData(): LoginNavigationUiModel {
        return LoginNavigationUiModel(
            navigateToOnboarding = true,
        )
    }

    private fun prepareNavigateToAccountRecoveryData(): LoginNavigationUiModel {
        return LoginNavigationUiModel(
            navigateToAccountRecovery = true,
        )
    }

    private fun prepareNavigateToHelpData(state: LoginViewModel.NavigationEvent.Help): LoginNavigationUiModel {
        // The url from the event is copied as is, with no check or rewrite in this mapper.
        return LoginNavigationUiModel(
            navigateToHelp = true,
            helpURL = state.url,
        )
    }

    private fun prepareNavigateToPrivacyData(state: LoginViewModel.NavigationEvent.Privacy): LoginNavigationUiModel {
        return LoginNavigationUiModel(
            navigateToPrivacy = true,
            privacyURL = state.url,
        )
    }

    private fun prepareNavigateToTermsOfUseData(state: LoginViewModel.NavigationEvent.TermsOfUse): LoginNavigationUiModel {
        return LoginNavigationUiModel(
            navigateToTermsOfUse = true,
            termsOfUseURL = state.url,
        )
    }

    private fun prepareNavigateToVideoData(): LoginNavigationUiModel {
        return LoginNavigationUiModel(
            navigateToVideo = true,
        )
    }

    // endregion Navigation

    // region Helper functions

    private fun getDescription(openFrom: AuthOpenFrom): String {
        // Only ONBOARDING gets the onboarding text. Every other origin, VIDEO_PLAYER included,
        // falls to the default text. The value is read from ConfigValue on each call rather than
        // cached here.
        return when (openFrom) {
            AuthOpenFrom.ONBOARDING -> ConfigValue.LOGIN_SCREEN_ONBOARDING_TEXT.string()
            else -> ConfigValue.LOGIN_SCREEN_DEFAULT_TEXT.string()
        }
    }

    /**
     * Returns true for every origin, so the back button stays visible even when the other buttons
     * are hidden.
     */
    private fun getBackAvailableState(): Boolean =
        true

    private fun getHelpAvailableState(openFrom: AuthOpenFrom): Boolean {
        // VIDEO_PLAYER is the one origin that hides help. The account recovery, privacy and terms
        // helpers below use the same rule, so opening from the video player hides all four of
        // these buttons together, while ONBOARDING shows them all.
        return when (openFrom) {
            AuthOpenFrom.VIDEO_PLAYER -> false
            else -> true
        }
    }

    private fun getAccountRecoveryButtonAvailableState(openFrom: AuthOpenFrom): Boolean {
        return when (openFrom) {
            AuthOpenFrom.VIDEO_PLAYER -> false
            else -> true
        }
    }

    private fun getPrivacyAvailableState(openFrom: AuthOpenFrom): Boolean {
        return when (openFrom) {
            AuthOpenFrom.VIDEO_PLAYER -> false
            else -> true
        }
    }

    private fun getTermsOfUseAvailableState(openFrom: AuthOpenFrom): Boolean {
        return when (openFrom) {
            AuthOpenFrom.VIDEO_PLAYER -> false
            else -> true
        }
    }

    // endregion Helper functions
}
