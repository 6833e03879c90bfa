/*
 * Immutable UI state for the upcoming-games section; the defaults give a visible, empty section
 * with no loading indicator.
 */
package com.dalrira.milb.ui.home.upcominggames.data

data class UpcomingGamesUiModel(
    val hideSection: Boolean = false,
    val sectionTitle: String = "",
    val sectionButtonText: String = "",
    val showLoading: Boolean = false,
    val upcomingGamesList: List<UpcomingGamesItemModel> = listOf()
)
