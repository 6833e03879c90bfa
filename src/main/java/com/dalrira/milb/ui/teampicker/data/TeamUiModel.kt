/*
 * Row data for one team; EMPTY gives an unselected placeholder whose fields are all blank.
 */
package com.dalrira.milb.ui.teampicker.data

data class TeamUiModel(
    val teamId: String,
    val isSelected: Boolean,
    val title: String,
    val subtitle: String,
) {
    companion object {
        val EMPTY = TeamUiModel(
            teamId = "",
            isSelected = false,
            title = "",
            subtitle = "",
        )
    }
}
