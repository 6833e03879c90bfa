/*
 * Shows the news team picker as a bottom sheet backed by the news view model, and adds a footer
 * whose button opens the follow-more-teams flow.
 */
package com.dalrira.milb.ui.teampicker.dialog.news

import android.widget.Button
import android.widget.FrameLayout
import androidx.fragment.app.viewModels
import com.dalrira.milb.R
import com.dalrira.milb.ui.teampicker.dialog.TeamPickerBottomSheetDialogFragment

class TeamPickerNewsTeamDialogFragment : TeamPickerBottomSheetDialogFragment() {
    companion object {
        /**
         * Computed from the class name on each access.
         */
        val TAG: String?
            get() = TeamPickerNewsTeamDialogFragment::class.simpleName
    }

    override val viewModel: TeamPickerNewsBottomSheetViewModel by viewModels()

    override fun addFooterToContainer(footerContainer: FrameLayout) {
        // With attach set to true, `inflate` returns `footerContainer`, so the button lookup
        // searches inside that container.
        layoutInflater
            .inflate(R.layout.team_picker_news_footer, footerContainer, true)
            .findViewById<Button>(R.id.team_picker_news_footer_button)
            .setOnClickListener {
                viewModel.openFollowMoreTeams()
            }
    }

}
