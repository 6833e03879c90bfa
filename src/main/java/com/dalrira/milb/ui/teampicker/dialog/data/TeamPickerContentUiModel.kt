/*
 * Holds the picker rows in display order and whether the footer is shown.
 */
package com.dalrira.milb.ui.teampicker.dialog.data

data class TeamPickerContentUiModel(
    val showFooter: Boolean,
    val teams: List<PickerItemUiModel>
)
