/*
 * Maps each team picker container view model state to a UI model that always carries the localized
 * follow-teams header and sets navigateBack only for NavigateBack.
 */
package com.dalrira.milb.ui.settings.myteams.teampicker.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.ui.settings.myteams.teampicker.TeamPickerSettingsContainerViewModel

class TeamPickerSettingsContainerUiMapper(private val context: Context) {

    fun map(state: TeamPickerSettingsContainerViewModel.State): TeamPickerSettingsContainerUiModel =
        when (state) {
            is TeamPickerSettingsContainerViewModel.State.Default -> TeamPickerSettingsContainerUiModel(headerText = headerText)
            is TeamPickerSettingsContainerViewModel.State.NavigateBack -> TeamPickerSettingsContainerUiModel(headerText = headerText, navigateBack = true)
        }

    /**
     * Read from the context on every access, so each mapped model gets the string for the current
     * resources.
     */
    private val headerText: String
        get() = context.getString(R.string.team_picker_settings_follow_teams_header_text)
}
