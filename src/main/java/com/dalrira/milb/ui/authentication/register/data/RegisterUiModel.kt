/*
 * Holds the registration screen's state as one value: its texts, loading and error flags,
 * per-field error messages, password hint parts and icons, navigation and keyboard flags, and the
 * privacy and terms links.
 */
package com.dalrira.milb.ui.authentication.register.data

import com.dalrira.milb.ui.components.TextViewColoredPart

/**
 * Only title and description are required; every other field defaults to false, an empty string or
 * an empty list, so updates can use the data class copy.
 */
data class RegisterUiModel(
    val title: String,
    val description: String,
    val showLoadingIndicator: Boolean = false,
    val showGeneralError: Boolean = false,
    val generalErrorMessage: String = "",
    val emailErrorMessage: String = "",
    val passwordConfirmErrorMessage: String = "",
    val passwordErrorMessage: String = "",
    val passwordColoredParts: List<TextViewColoredPart> = emptyList(),
    val passwordIcons: List<Int> = emptyList(),
    val navigateBackFromFlow: Boolean = false,
    val navigateBack: Boolean = false,
    val navigateToOnboarding: Boolean = false,
    val navigateToPrivacy: Boolean = false,
    val navigateToTerms: Boolean = false,
    val hideKeyboard: Boolean = false,
    val clearFocus: Boolean = false,
    val privacyURL: String = "",
    val termsURL: String = ""
)
