/*
 * Home-team picker view model: a pick saves the id as the home team, then reports it with its list
 * position, and choosing the default does nothing.
 */
package com.dalrira.milb.ui.teampicker.dialog.home

import android.app.Application
import com.dalrira.milb.ui.teampicker.dialog.TeamPickerBottomSheetViewModel

class TeamPickerHomeBottomSheetViewModel(application: Application) : TeamPickerBottomSheetViewModel(application) {

    override fun onSelectTeam(itemPosition: Int, teamId: String) {
        profileProvider.setHomeTeamId(teamId)
        trackTeamSelectAction(itemPosition, teamId)
    }

    override fun onSelectDefault() {}
    override fun showCheckSelection(): Boolean = true
}
