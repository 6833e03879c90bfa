package com.dalrira.milb.ui.settings.data

/**
 * UI Model to use for internal navigation actions.
 */
data class SettingsNavigateModel(
    val navigatingBack: Boolean = false,
    val navigatingToAbout: Boolean = false,
    val navigatingToMyTeams: Boolean = false,
    val navigatingToNotifications: Boolean = false,
    val navigatingToDebugWebView: Boolean = false,
    val navigatingToLogin: Boolean = false,
    val navigatingToRegister: Boolean = false
)
