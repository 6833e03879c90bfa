/*
 * Holds login navigation requests as Boolean flags, with help, privacy and terms of use each
 * paired with a URL string; every field defaults to false or an empty string.
 */
package com.dalrira.milb.ui.authentication.login.data

data class LoginNavigationUiModel(
    val navigateBack: Boolean = false,
    val navigateToOnboarding: Boolean = false,
    val navigateToAccountRecovery: Boolean = false,
    val navigateToVideo: Boolean = false,
    val navigateToHelp: Boolean = false,
    val helpURL: String = "",
    val navigateToPrivacy: Boolean = false,
    val privacyURL: String = "",
    val navigateToTermsOfUse: Boolean = false,
    val termsOfUseURL: String = "",
)
