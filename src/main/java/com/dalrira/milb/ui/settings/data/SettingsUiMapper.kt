/*
 * Turns settings view-model states into display models for the settings screen. mapContent picks
 * one builder per content state, and each builder fills a SettingsUiModel with strings looked up
 * through the held Context and with the visibility flags that state needs. mapNavigation turns a
 * navigation event into a SettingsNavigateModel in which exactly one flag is true, so the screen
 * can test flags instead of event types. Apart from the Context, the mapper keeps no state, so
 * both entry points can be called in any order and as often as state changes. Strings are looked
 * up again on every call, so they follow the Context's current resources.
 */
package com.dalrira.milb.ui.settings.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.SettingsViewModel

/**
 * The Context is only used for string resource lookups, but holding it keeps that Context
 * reachable for as long as this mapper lives.
 */
class SettingsUiMapper(private val context: Context) {

    /**
     * The when is the return value, so the compiler requires it to cover every ContentState
     * subtype without an else branch; a new state will not compile until it gets a builder here.
     */
    fun mapContent(contentState: SettingsViewModel.ContentState): SettingsUiModel {
        return when (contentState) {
            is SettingsViewModel.ContentState.LoggedInUser -> {
                prepareLoggedInUserStateData(contentState)
            }
            is SettingsViewModel.ContentState.NotLoggedInUser -> {
                prepareNotLoggedInUserData(contentState)
            }
            is SettingsViewModel.ContentState.NotLoggedInUserWithCredentials -> {
                prepareNotLoggedInUserDataWithCredentials(contentState)
            }
            is SettingsViewModel.ContentState.Loading -> {
                prepareLoadingStateData(contentState)
            }
        }
    }

    /**
     * Each branch sets one of the seven flags to true and spells out the other six as false, so at
     * most one navigation is ever signalled per event. For example, NavigatingToAbout yields
     * navigatingToAbout = true with all others false. As with mapContent, the expression form
     * forces a branch for every NavigationEvent subtype.
     */
    fun mapNavigation(navigationState: SettingsViewModel.NavigationEvent): SettingsNavigateModel {
        return when (navigationState) {
            is SettingsViewModel.NavigationEvent.NavigatingBack -> {
                SettingsNavigateModel(
                    navigatingBack = true,
                    navigatingToAbout = false,
                    navigatingToMyTeams = false,
                    navigatingToNotifications = false,
                    navigatingToDebugWebView = false,
                    navigatingToLogin = false,
                    navigatingToRegister = false
                )
            }
            is SettingsViewModel.NavigationEvent.NavigatingToAbout -> {
                SettingsNavigateModel(
                    navigatingBack = false,
                    navigatingToAbout = true,
                    navigatingToMyTeams = false,
                    navigatingToNotifications = false,
                    navigatingToDebugWebView = false,
                    navigatingToLogin = false,
                    navigatingToRegister = false,
                )
            }
            is SettingsViewModel.NavigationEvent.NavigatingToNotifications -> {
                SettingsNavigateModel(
                    navigatingBack = false,
                    navigatingToAbout = false,
                    navigatingToMyTeams = false,
                    navigatingToNotifications = true,
                    navigatingToDebugWebView = false,
                    navigatingToLogin = false,
                    navigatingToRegister = false
                )
            }
            is SettingsViewModel.NavigationEvent.NavigatingToDebugWebView -> {
                SettingsNavigateModel(
                    navigatingBack = false,
                    navigatingToAbout = false,
                    navigatingToMyTeams = false,
                    navigatingToNotifications = false,
                    navigatingToDebugWebView = true,
                    navigatingToLogin = false,
                    navigatingToRegister = false
                )
            }
            is SettingsViewModel.NavigationEvent.NavigatingToLogin -> {
                SettingsNavigateModel(
                    navigatingBack = false,
                    navigatingToAbout = false,
                    navigatingToMyTeams = false,
                    navigatingToNotifications = false,
                    navigatingToDebugWebView = false,
                    navigatingToLogin = true,
                    navigatingToRegister = false
                )
            }
            is SettingsViewModel.NavigationEvent.NavigatingToRegister -> {
                SettingsNavigateModel(
                    navigatingBack = false,
                    navigatingToAbout = false,
                    navigatingToMyTeams = false,
                    navigatingToNotifications = false,
                    navigatingToDebugWebView = false,
                    navigatingToLogin = false,
                    navigatingToRegister = true
                )
            }
            is SettingsViewModel.NavigationEvent.NavigatingToMyTeams -> {
                SettingsNavigateModel(
                    navigatingBack = false,
                    navigatingToAbout = false,
                    navigatingToMyTeams = true,
                    navigatingToNotifications = false,
                    navigatingToDebugWebView = false,
                    navigatingToLogin = false,
                    navigatingToRegister = false
                )
            }
        }
    }

    /**
     * Shows the loading indicator and keeps the options list visible underneath it. The
     * failed-login dialog text is built whether or not showErrorDialog is true, with state.email
     * as the format argument of settings_failed_login_dialog_text, so showFailedLoginDialog is the
     * only value deciding whether the dialog appears.
     */
    private fun prepareLoadingStateData(state: SettingsViewModel.ContentState.Loading): SettingsUiModel {
        return SettingsUiModel(
            headerTitle = getHeaderTitle(),
            preferencesHeaderText = getPreferencesText(),
            optionsTexts = prepareOptionsTexts(state),
            showLoadingIndicator = true,
            showRecycler = true,
            showFailedLoginDialog = state.showErrorDialog,
            failedLoginDialogText = context.getString(
                R.string.settings_failed_login_dialog_text,
                state.email
            ),
            failedLoginPositiveButtonText = context.getString(R.string.settings_failed_login_positive_button_text),
            failedLoginNegativeButtonText = context.getString(R.string.settings_failed_login_negative_button_text)
        )
    }

    /**
     * Used when an email is known but the user is not signed in: it fills in that email and the
     * direct-login button text and turns on the proposed-credentials section. Unlike the logged-in
     * builder, it sets userEmail without setting showUserEmail.
     */
    private fun prepareNotLoggedInUserDataWithCredentials(
        state: SettingsViewModel.ContentState.NotLoggedInUserWithCredentials
    ): SettingsUiModel {
        return SettingsUiModel(
            headerTitle = getHeaderTitle(),
            preferencesHeaderText = getPreferencesText(),
            userEmail = state.email,
            prefilledLogInMessageText = context.getString(R.string.settings_prefilled_log_in_text),
            registerMessageText = context.getString(R.string.settings_register_message),
            directLoginButtonText = context.getString(R.string.settings_button_with_proposed_credentials),
            optionsTexts = prepareOptionsTexts(state),
            showRecycler = true,
            showProposedCredentialsSection = true
        )
    }

    /**
     * This is the only builder that turns on the logged-in message, the user email and the
     * sign-out button, and it turns on all three together.
     */
    private fun prepareLoggedInUserStateData(
        state: SettingsViewModel.ContentState.LoggedInUser
    ): SettingsUiModel {
        return SettingsUiModel(
            headerTitle = getHeaderTitle(),
            preferencesHeaderText = getPreferencesText(),
            loggedInMessage = getLoggedInMessage(),
            signOutButtonText = getLogOutMessage(),
            userEmail = state.email,
            optionsTexts = prepareOptionsTexts(state),
            showLoggedInMessage = true,
            showUserEmail = true,
            showSignOutButton = true,
            showRecycler = true,
        )
    }

    /**
     * Shows the log-in button and register message; no email is read from this state, so userEmail
     * is left at the model's default.
     */
    private fun prepareNotLoggedInUserData(
        state: SettingsViewModel.ContentState.NotLoggedInUser
    ): SettingsUiModel {
        return SettingsUiModel(
            headerTitle = getHeaderTitle(),
            preferencesHeaderText = getPreferencesText(),
            logInButtonText = context.getString(R.string.settings_log_in_text),
            registerMessageText = getRegisterMessageText(),
            optionsTexts = prepareOptionsTexts(state),
            showRegisterMessage = true,
            showLogInButton = true,
            showRecycler = true,
        )
    }

    /**
     * Produces one entry per item of optionsMenuList in the same order, so the view model alone
     * decides which options appear and in what order. An empty list yields an empty list, and a
     * repeated item yields a repeated row. Each entry keeps the enum value as optionType, so code
     * reading it can switch on the type instead of comparing localized titles.
     */
    private fun prepareOptionsTexts(
        state: SettingsViewModel.ContentState
    ): List<SettingsRecyclerViewOptions> {
        // The when is the lambda's result, so it must cover every OptionsMenu value; a new enum
        // constant needs a title mapping here before this compiles.
        return state.optionsMenuList.map { optionMenu ->
            when (optionMenu) {
                SettingsViewModel.OptionsMenu.ABOUT -> {
                    SettingsRecyclerViewOptions(
                        optionTitle = context.getString(R.string.settings_options_about),
                        optionType = optionMenu
                    )
                }
                SettingsViewModel.OptionsMenu.DEBUG_WEB_VIEW -> {
                    SettingsRecyclerViewOptions(
                        optionTitle = context.getString(R.string.settings_options_debug_web_view),
                        optionType = optionMenu
                    )
                }
                SettingsViewModel.OptionsMenu.NOTIFICATIONS -> {
                    SettingsRecyclerViewOptions(
                        optionTitle = context.getString(R.string.settings_options_notifications),
                        optionType = optionMenu
                    )
                }
                SettingsViewModel.OptionsMenu.FAVORITE_TEAMS -> {
                    SettingsRecyclerViewOptions(
                        optionTitle = context.getString(R.string.settings_options_favorite_teams),
                        optionType = optionMenu
                    )
                }
            }
        }
    }

    /**
     * The header and preferences texts are shared by all four content builders.
     */
    private fun getHeaderTitle(): String {
        return context.getString(R.string.settings_header)
    }

    private fun getPreferencesText(): String {
        return context.getString(R.string.settings_preferences)
    }

    private fun getLoggedInMessage(): String {
        return context.getString(R.string.settings_logged_in_message)
    }

    private fun getLogOutMessage(): String {
        return context.getString(R.string.settings_button_log_out_text)
    }

    /**
     * Reads the same resource that the credentials builder reads directly rather than through this
     * helper.
     */
    private fun getRegisterMessageText(): String {
        return context.getString(R.string.settings_register_message)
    }
}
