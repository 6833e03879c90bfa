/*
 * Turns the bottom-sheet view model's content state and navigation events into UI models, using
 * the held Context for strings and for building an Intent. mapContent keeps the order of the
 * items. mapNavigation builds an Intent that opens MainActivity through a deep link. No state is
 * kept between calls.
 */
package com.dalrira.milb.ui.teampicker.dialog.data

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalrira.milb.R
import com.dalrira.milb.app.activity.MainActivity
import com.dalrira.milb.ui.components.TextViewContentsFormatter
import com.dalrira.milb.ui.teampicker.dialog.TeamPickerBottomSheetViewModel

class TeamPickerUiMapper(
    private val context: Context,
) {
    fun mapContent(state: TeamPickerBottomSheetViewModel.ContentState): TeamPickerContentUiModel =
        when (state) {
            is TeamPickerBottomSheetViewModel.ContentState.Default -> {
                TeamPickerContentUiModel(
                    teams = state.items.map { item ->
                        when (item) {
                            is TeamPickerBottomSheetViewModel.PickerItem.Default -> {
                                PickerItemUiModel.Default(
                                    iconRes = R.drawable.ic_logo_milb,
                                    title = context.getString(R.string.team_picker_bottom_sheet_dialog_item_milb_news),
                                    isSelected = (state.showCheckSelection && item.isSelected)
                                )
                            }

                            is TeamPickerBottomSheetViewModel.PickerItem.Team -> {
                                PickerItemUiModel.Team(
                                    teamId = item.team.teamId,
                                    title = item.team.teamFullName.getTitle(isFavourite = item.isFavourite),
                                    titleIcons = getTitleIcons(item.isFavourite),
                                    isSelected = (state.showCheckSelection && item.isSelected)
                                )
                            }
                        }
                    },
                    showFooter = state.showFooter
                )
            }
        }

    /**
     * The when must cover every NavigationEvent. Its single branch starts MainActivity with the
     * follow-teams deep link and asks the sheet to close.
     */
    fun mapNavigation(state: TeamPickerBottomSheetViewModel.NavigationEvent): TeamPickerNavigationUiModel =
        when (state) {
            is TeamPickerBottomSheetViewModel.NavigationEvent.NavigatingToFollowTeamsInSettings -> {
                TeamPickerNavigationUiModel(
                    intent = Intent(context, MainActivity::class.java).apply {
                        data = getFollowTeamsDeepLinkUri()
                    },
                    shouldDismiss = true,
                    startIntent = true,
                )
            }
        }

    // Favourite teams get the icon key text appended, which is later replaced by the star icon
    private fun String.getTitle(isFavourite: Boolean): String {
        // getText returns a CharSequence. The string template below turns it into plain text, so a
        // favourite named X becomes "X", two spaces, then the key.
        val iconKey = context.getText(TextViewContentsFormatter.getIconKeyStringResId())
        val favoriteText = if (isFavourite) "  $iconKey" else ""
        return plus(favoriteText)
    }

    private fun getTitleIcons(isFavourite: Boolean): List<Int> =
        if (isFavourite) listOf(R.drawable.team_picker_favorite_star_icon) else emptyList()

    private fun getFollowTeamsDeepLinkUri(): Uri =
        Uri.parse("milbfirstpitch://followteams")
}
