/*
 * Header text plus flags for the back button, search bar and one-shot back navigation.
 */
package com.dalrira.milb.ui.settings.myteams.teampicker.data

data class TeamPickerSettingsContainerUiModel(
    val headerText: String,
    val showBackButton: Boolean = false,
    val showSearchBar: Boolean = true,
    val navigateBack: Boolean = false
)
