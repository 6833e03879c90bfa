package com.dalrira.milb.ui.settings.data

import com.dalrira.milb.ui.settings.SettingsViewModel

/**
 * DataModel to populate RecyclerView adapter with type and titles of the options.
 */
data class SettingsRecyclerViewOptions(
    val optionTitle: String,
    val optionType: SettingsViewModel.OptionsMenu
)
