/*
 * Holds display data for the suggested-team picker, where every default is hidden or blank, so a
 * mapper sets only the section it shows.
 */
package com.dalrira.milb.ui.teampicker.suggested.data

import com.dalrira.milb.ui.teampicker.data.TeamUiModel

data class TeamPickerSuggestedUiModel(
    // Empty state
    val showEmptyState: Boolean = false,
    val emptyStateTitle: String = "",
    val emptyStateDescription: String = "",
    // Teams content
    val showTeamsContent: Boolean = false,
    val teamsTitle: String = "",
    val teams: List<TeamUiModel> = listOf()
)
