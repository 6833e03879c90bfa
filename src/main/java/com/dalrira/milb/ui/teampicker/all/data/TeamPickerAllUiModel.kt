/*
 * Holds the mapped team rows, empty by default.
 */
package com.dalrira.milb.ui.teampicker.all.data

import com.dalrira.milb.ui.teampicker.data.TeamUiModel

data class TeamPickerAllUiModel(
    val teams: List<TeamUiModel> = listOf()
)
