/*
 * Defines the picker's row models: a fixed icon-and-title entry, and a team entry keyed by teamId
 * that can carry extra title icons.
 */
package com.dalrira.milb.ui.teampicker.dialog.data

import androidx.annotation.DrawableRes

sealed interface PickerItemUiModel {
    data class Default(@DrawableRes val iconRes: Int, val title: String, val isSelected: Boolean): PickerItemUiModel

    data class Team(
        val teamId: String,
        val title: String,
        val titleIcons: List<Int>,
        val isSelected: Boolean,
    ): PickerItemUiModel
}
