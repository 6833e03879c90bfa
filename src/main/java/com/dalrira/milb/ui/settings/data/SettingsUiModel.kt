/*
 * Holds one immutable snapshot of what the settings UI shows: the texts to display and the Boolean
 * flags that decide which sections, including a failed-login dialog, are visible.
 */
package com.dalrira.milb.ui.settings.data

/**
 * Every field has a default, so the no-argument constructor gives empty texts, no options and
 * every flag false; copy() can then change only the fields that differ.
 */
data class SettingsUiModel(
    val headerTitle: String = "",
    val preferencesHeaderText: String = "",
    val userEmail: String = "",
    val loggedInMessage: String = "",
    val logInButtonWithProposedCredentialsText: String = "",
    val logInButtonText: String = "",
    val prefilledLogInMessageText: String = "",
    val registerMessageText: String = "",
    val directLoginButtonText: String = "",
    val optionsTexts: List<SettingsRecyclerViewOptions> = emptyList(),
    val signOutButtonText: String = "",
    val showLoadingIndicator: Boolean = false,
    val showUserEmail: Boolean = false,
    val showLoggedInMessage: Boolean = false,
    val showLogInButton: Boolean = false,
    val showRegisterMessage: Boolean = false,
    val showSignOutButton: Boolean = false,
    val showRecycler: Boolean = false,
    val showRecyclerSeparatorLine: Boolean = false,
    val showProposedCredentialsSection: Boolean = false,
    val showFailedLoginDialog: Boolean = false,
    val failedLoginDialogText: String = "",
    val failedLoginPositiveButtonText: String = "",
    val failedLoginNegativeButtonText: String = ""
)
