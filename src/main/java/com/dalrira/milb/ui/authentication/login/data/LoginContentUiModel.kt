/*
 * Holds the login screen's display state: its description text, which buttons show, loading, error
 * messages, and keyboard and focus flags.
 */
package com.dalrira.milb.ui.authentication.login.data

data class LoginContentUiModel(
    val description: String,
    val showBackButton: Boolean,
    val showHelpButton: Boolean,
    val showAccountRecoveryButton: Boolean,
    val showPrivacyButton: Boolean,
    val showTermsOfUseButton: Boolean,
    val showLoadingIndicator: Boolean = false,
    val emailErrorMessage: String = "",
    val passwordErrorMessage: String = "",
    val generalErrorMessage: String = "",
    val showGeneralError: Boolean = false,
    val hideKeyboard: Boolean = false,
    val clearEmailFocus: Boolean = false,
    val clearPasswordFocus: Boolean = false,
)
