/*
 * Carries the welcome screen's display state as one immutable value: required texts, visibility
 * flags that all default to false, and optional direct-login and failed-login dialog fields.
 */
package com.dalrira.milb.ui.authentication.welcome.data

import com.dalrira.milb.ui.authentication.AuthOpenFrom

/**
 * Only openFrom and the seven text fields must be supplied; credentials and dialog texts default
 * to empty strings.
 */
data class WelcomeContentUiModel(
    val openFrom: AuthOpenFrom,
    val welcomeMessage: String,
    val loginButtonText: String,
    val directLoginUserText: String,
    val directLoginButtonText: String,
    val loginMessageText: String,
    val registrationMessageText: String,
    val showLoadingIndicator: Boolean = false,
    val showSkipButton: Boolean = false,
    val showLoginButton: Boolean = false,
    val showDirectLoginSection: Boolean = false,
    val showLoginTextMessage: Boolean = false,
    val showRegistrationTextMessage: Boolean = false,
    val loginDirectlyWithUsername: String = "",
    val loginDirectlyWithPassword: String = "",
    val showFailedLoginDialog: Boolean = false,
    val failedLoginDialogText: String = "",
    val failedLoginPositiveButtonText: String = "",
    val failedLoginNegativeButtonText: String = ""
)
