/*
 * Bottom-sheet team picker wired to the home-team view model, which viewModels() creates per
 * fragment.
 */
package com.dalrira.milb.ui.teampicker.dialog.home

import androidx.fragment.app.viewModels
import com.dalrira.milb.ui.teampicker.dialog.TeamPickerBottomSheetDialogFragment

class TeamPickerHomeTeamDialogFragment: TeamPickerBottomSheetDialogFragment() {

    override val viewModel: TeamPickerHomeBottomSheetViewModel by viewModels()

    companion object {
        // Computed on each read from the class's simple name, which can be null.
        val TAG: String?
            get() = TeamPickerHomeTeamDialogFragment::class.simpleName
    }
}
