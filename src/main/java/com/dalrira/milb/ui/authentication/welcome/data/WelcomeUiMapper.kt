/*
 * Turns the welcome screen's view-model content states and navigation events into flat UI models
 * that views can bind without branching. mapContent picks one builder per ContentState subtype.
 * Each builder fills every field of WelcomeContentUiModel, reads the fixed labels from string
 * resources through the held Context, and sets which sections are visible. mapNavigation does the
 * same for NavigationEvent, and each result has exactly one navigate flag set to true. No state is
 * kept between calls, so both map methods can be called in any order and any number of times.
 */
package com.dalrira.milb.ui.authentication.welcome.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.authentication.AuthOpenFrom
import com.dalrira.milb.ui.authentication.welcome.WelcomeViewModel

class WelcomeUiMapper(private val context: Context) {

    // region MAPPERS
    fun mapContent(state: WelcomeViewModel.ContentState): WelcomeContentUiModel {
        // The when has no else branch yet is used as an expression, so it must cover every
        // ContentState subtype. A new subtype will not compile until it gets a builder here, and
        // the same holds for NavigationEvent below.
        return when (state) {
            is WelcomeViewModel.ContentState.Loading -> prepareLoadingStateData(state)
            is WelcomeViewModel.ContentState.NoAccount -> prepareDefaultStateNoAccountData(state)
            is WelcomeViewModel.ContentState.WithAccount -> prepareDefaultStateWithAccountData(state)
            is WelcomeViewModel.ContentState.Error -> prepareFailedToLoginWithAccountData(state)
        }
    }

    fun mapNavigation(state: WelcomeViewModel.NavigationEvent): WelcomeNavigationUiModel {
        // Login and Registration pass their openFrom on to the navigation model. Back and
        // Onboarding leave that argument out.
        return when (state) {
            is WelcomeViewModel.NavigationEvent.Back -> prepareNavigateBackData()
            is WelcomeViewModel.NavigationEvent.Onboarding -> prepareNavigateToOnboardingData()
            is WelcomeViewModel.NavigationEvent.Login -> prepareNavigateToLoginData(state.openFrom)
            is WelcomeViewModel.NavigationEvent.Registration -> prepareNavigateToRegistrationData(state.openFrom)
        }
    }
    // endregion

    // region AUTH STATE MAPPERS
    private fun prepareLoadingStateData(
        state: WelcomeViewModel.ContentState.Loading
    ): WelcomeContentUiModel {
        // While loading, only the loading indicator and possibly the skip button are visible. The
        // labels are still filled, and the direct-login user text and all dialog texts are left
        // empty.
        return WelcomeContentUiModel(
            openFrom = state.openFrom,
            welcomeMessage = getWelcomeMessage(),
            loginButtonText = getLoginButtonText(),
            directLoginUserText = "",
            directLoginButtonText = getDirectLoginButtonText(),
            loginMessageText = getLoginMessageText(),
            registrationMessageText = getRegistrationMessageText(),
            showLoadingIndicator = true,
            showSkipButton = getShowSkipButtonState(state.openFrom),
            showLoginButton = false,
            showLoginTextMessage = false,
            showRegistrationTextMessage = false,
            showDirectLoginSection = false,
            loginDirectlyWithUsername = "",
            loginDirectlyWithPassword = "",
            showFailedLoginDialog = false,
            failedLoginDialogText = "",
            failedLoginPositiveButtonText = "",
            failedLoginNegativeButtonText = ""
        )
    }

    private fun prepareDefaultStateNoAccountData(
        state: WelcomeViewModel.ContentState.NoAccount
    ): WelcomeContentUiModel {
        // With no account, the regular login button and the login and registration messages are
        // shown. The direct-login section stays hidden and both credential fields stay empty.
        return WelcomeContentUiModel(
            openFrom = state.openFrom,
            welcomeMessage = getWelcomeMessage(),
            loginButtonText = getLoginButtonText(),
            directLoginUserText = "",
            directLoginButtonText = getDirectLoginButtonText(),
            loginMessageText = getLoginMessageText(),
            registrationMessageText = getRegistrationMessageText(),
            showLoadingIndicator = false,
            showSkipButton = getShowSkipButtonState(state.openFrom),
            showLoginButton = true,
            showLoginTextMessage = true,
            showRegistrationTextMessage = true,
            showDirectLoginSection = false,
            loginDirectlyWithUsername = "",
            loginDirectlyWithPassword = "",
            showFailedLoginDialog = false,
            failedLoginDialogText = "",
            failedLoginPositiveButtonText = "",
            failedLoginNegativeButtonText = ""
        )
    }

    private fun prepareDefaultStateWithAccountData(
        state: WelcomeViewModel.ContentState.WithAccount
    ): WelcomeContentUiModel {
        // With an account, the screen switches to the direct-login section, labelled with the
        // username. Username and password are copied into the loginDirectly fields, while the
        // regular login button and both messages are hidden.
        return WelcomeContentUiModel(
            openFrom = state.openFrom,
            welcomeMessage = getWelcomeMessage(),
            loginButtonText = getLoginButtonText(),
            directLoginUserText = state.username,
            directLoginButtonText = getDirectLoginButtonText(),
            loginMessageText = getLoginMessageText(),
            registrationMessageText = getRegistrationMessageText(),
            showLoadingIndicator = false,
            showSkipButton = getShowSkipButtonState(state.openFrom),
            showLoginButton = false,
            showLoginTextMessage = false,
            showRegistrationTextMessage = false,
            showDirectLoginSection = true,
            loginDirectlyWithUsername = state.username,
            loginDirectlyWithPassword = state.password,
            showFailedLoginDialog = false,
            failedLoginDialogText = "",
            failedLoginPositiveButtonText = "",
            failedLoginNegativeButtonText = ""
        )
    }

    private fun prepareFailedToLoginWithAccountData(
        state: WelcomeViewModel.ContentState.Error
    ): WelcomeContentUiModel {
        // Error keeps the direct-login section visible with the username as its label, but unlike
        // WithAccount it leaves both credential fields empty. It also raises the failed-login
        // dialog, whose text is welcome_failed_login_dialog_text formatted with the username as
        // its argument.
        return WelcomeContentUiModel(
            openFrom = state.openFrom,
            welcomeMessage = getWelcomeMessage(),
            loginButtonText = getLoginButtonText(),
            directLoginUserText = state.username,
            directLoginButtonText = getDirectLoginButtonText(),
            loginMessageText = getLoginMessageText(),
            registrationMessageText = getRegistrationMessageText(),
            showLoadingIndicator = false,
            showSkipButton = getShowSkipButtonState(state.openFrom),
            showLoginButton = false,
            showLoginTextMessage = false,
            showRegistrationTextMessage = false,
            showDirectLoginSection = true,
            loginDirectlyWithUsername = "",
            loginDirectlyWithPassword = "",
            showFailedLoginDialog = true,
            failedLoginDialogText = context.getString(
                R.string.welcome_failed_login_dialog_text,
                state.username
            ),
            failedLoginPositiveButtonText = context.getString(R.string.welcome_failed_login_positive_button_text),
            failedLoginNegativeButtonText = context.getString(R.string.welcome_failed_login_negative_button_text)
        )
    }
    // endregion

    // region NAVIGATION MAPPERS
    private fun prepareNavigateBackData(): WelcomeNavigationUiModel {
        // Each navigation builder sets exactly one of the four flags to true, so a consumer can
        // test them in any order and act on the single true one.
        return WelcomeNavigationUiModel(
            navigateBack = true,
            navigateToOnboarding = false,
            navigateToLogin = false,
            navigateToRegistration = false
        )
    }

    private fun prepareNavigateToOnboardingData(): WelcomeNavigationUiModel {
        return WelcomeNavigationUiModel(
            navigateBack = false,
            navigateToOnboarding = true,
            navigateToLogin = false,
            navigateToRegistration = false
        )
    }

    private fun prepareNavigateToLoginData(openFrom: AuthOpenFrom): WelcomeNavigationUiModel {
        return WelcomeNavigationUiModel(
            navigateBack = false,
            navigateToOnboarding = false,
            navigateToLogin = true,
            navigateToRegistration = false,
            openFrom = openFrom
        )
    }

    private fun prepareNavigateToRegistrationData(openFrom: AuthOpenFrom): WelcomeNavigationUiModel {
        return WelcomeNavigationUiModel(
            navigateBack = false,
            navigateToOnboarding = false,
            navigateToLogin = false,
            navigateToRegistration = true,
            openFrom = openFrom
        )
    }
    // endregion

    // region HELPERS
    private fun getWelcomeMessage() = context.getString(R.string.welcome_description_text)

    /**
     * Each label helper calls getString every time it is used, so nothing is cached and the text
     * comes from the Context's resources at mapping time.
     */
    private fun getLoginButtonText() = context.getString(R.string.welcome_login_button_text)

    private fun getDirectLoginButtonText() =
        context.getString(R.string.welcome_direct_login_button_text)

    private fun getLoginMessageText() = context.getString(R.string.welcome_login_message_text)

    private fun getRegistrationMessageText() =
        context.getString(R.string.welcome_register_message_text)

    /**
     * Only ONBOARDING shows the skip button. Every other AuthOpenFrom value, including any added
     * later, falls into else and hides it, so ONBOARDING gives true and any other origin gives
     * false.
     */
    private fun getShowSkipButtonState(openFrom: AuthOpenFrom): Boolean {
        return when (openFrom) {
            AuthOpenFrom.ONBOARDING -> true
            else -> false
        }
    }
    // endregion
}
