/*
 * Immutable value holding navigation flags plus the team id and texts for a remove confirmation;
 * every field defaults to false or an empty string.
 */
package com.dalrira.milb.ui.settings.myteams.data

data class MyTeamsNavigationUiModel(
    val navigateBack: Boolean = false,
    val navigateToSelectTeamDialog: Boolean = false,
    val navigateToTeamPicker: Boolean = false,
    val showConfirmRemove: Boolean = false,
    val confirmRemoveTeamId: String = "",
    val confirmRemoveText: String = "",
    val confirmRemoveNeutralText: String = "",
    val confirmRemoveNegativeText: String = ""
)
