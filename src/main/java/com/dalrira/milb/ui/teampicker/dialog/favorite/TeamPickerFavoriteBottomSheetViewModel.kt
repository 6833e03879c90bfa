/*
 * Favourite-team picker view model: a pick stores the id as the currently selected favourite, then
 * reports it with its list position.
 */
package com.dalrira.milb.ui.teampicker.dialog.favorite

import android.app.Application
import com.dalrira.milb.ui.teampicker.dialog.TeamPickerBottomSheetViewModel

class TeamPickerFavoriteBottomSheetViewModel(application: Application) :
    TeamPickerBottomSheetViewModel(application) {

    override fun onSelectTeam(itemPosition: Int, teamId: String) {
        profileProvider.updateCurrentlySelectedFavouriteTeamId(teamId)
        trackTeamSelectAction(itemPosition, teamId)
    }

    override fun onSelectDefault() {
    }

    /**
     * Returns false, whereas the home-team picker returns true.
     */
    override fun showCheckSelection() : Boolean  = false
}
