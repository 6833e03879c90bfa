/*
 * Immutable screen state for the team picker; the defaults describe an idle, hidden screen with no
 * tabs.
 */
package com.dalrira.milb.ui.teampicker.data

data class OnboardingTeamPickerUiModel(
    val isLoading: Boolean = false,
    val showContent: Boolean = false,
    val showButton: Boolean = false,

    val buttonText: String = "",
    val selectedTabIndex: Int = 0,
    val tabs: List<OnboardingTeamPickerUiTab> = listOf()
)
