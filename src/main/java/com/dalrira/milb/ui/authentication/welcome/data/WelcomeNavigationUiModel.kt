/*
 * Describes pending welcome-screen navigation as flags, all false by default, with the origin
 * defaulting to onboarding.
 */
package com.dalrira.milb.ui.authentication.welcome.data

import com.dalrira.milb.ui.authentication.AuthOpenFrom

data class WelcomeNavigationUiModel(
    val openFrom: AuthOpenFrom = AuthOpenFrom.ONBOARDING,
    val navigateBack: Boolean = false,
    val navigateToOnboarding: Boolean = false,
    val navigateToLogin: Boolean = false,
    val navigateToRegistration: Boolean = false
)
