/*
 * Bottom-sheet team picker whose picks go to the favourite-team view model, which viewModels()
 * creates per fragment.
 */
package com.dalrira.milb.ui.teampicker.dialog.favorite

import androidx.fragment.app.viewModels
import com.dalrira.milb.ui.teampicker.dialog.TeamPickerBottomSheetDialogFragment

class TeamPickerFavoriteTeamDialogFragment: TeamPickerBottomSheetDialogFragment() {

    override val viewModel: TeamPickerFavoriteBottomSheetViewModel by viewModels()

    companion object {
        // Nullable because KClass.simpleName is nullable.
        val TAG: String?
            get() = TeamPickerFavoriteTeamDialogFragment::class.simpleName
    }
}
