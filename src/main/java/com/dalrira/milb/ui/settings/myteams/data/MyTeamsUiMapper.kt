/*
 * Turns the My Teams ViewModel's content states and navigation events into flat UI models made of
 * resolved strings and visibility flags. mapContent picks a builder for each state. Loading gets
 * its own layout, and Error goes to the empty layout. Default, Edit or EditLoading with no
 * favorite and no followed teams also go to the empty layout; otherwise the default or edit
 * builder fills a list of recycler rows. mapNavigation sets one flag per event, and for a removal
 * request it also carries the team id and the formatted dialog texts.
 */
package com.dalrira.milb.ui.settings.myteams.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.settings.myteams.MyTeamsViewModel

/**
 * Holds a Context only to resolve string resources; each getter below calls context.getString when
 * a model is built, so text comes from that Context's resources at mapping time.
 */
class MyTeamsUiMapper(
    private val context: Context
) {

    fun mapContent(state: MyTeamsViewModel.ContentState): MyTeamsContentUiModel {
        // The when is exhaustive over the states, with no else branch. Error carries no message
        // here and is shown exactly like empty data outside edit mode.
        return when (state) {
            is MyTeamsViewModel.ContentState.Loading -> prepareLoadingState()
            is MyTeamsViewModel.ContentState.Error -> prepareEmptyState(isEditState = false)
            is MyTeamsViewModel.ContentState.Default -> {
                // Default, Edit and EditLoading each check for emptiness first. An empty edit
                // session keeps its edit flag, which hides the submit button, and an empty
                // EditLoading keeps its spinner.
                if (isScreenDataEmpty(data = state.data)) {
                    prepareEmptyState(isEditState = false)
                }
                else {
                    prepareDefaultState(state = state)
                }
            }
            is MyTeamsViewModel.ContentState.Edit -> {
                if (isScreenDataEmpty(data = state.data)) {
                    prepareEmptyState(isEditState = true)
                }
                else {
                    prepareEditState(data = state.data)
                }
            }
            is MyTeamsViewModel.ContentState.EditLoading -> {
                if (isScreenDataEmpty(data = state.data)) {
                    prepareEmptyState(isEditState = true, isLoading = true)
                }
                else {
                    prepareEditState(data = state.data, isLoading = true)
                }
            }
        }
    }

    /**
     * Each call builds a fresh model with only this event's flags set, so None yields the model's
     * defaults.
     */
    fun mapNavigation(state: MyTeamsViewModel.NavigationEvent): MyTeamsNavigationUiModel {
        // For ConfirmRemove the team's id is carried unchanged, its full name is formatted into
        // the dialog message, and both button labels come from resources.
        return when (state) {
            is MyTeamsViewModel.NavigationEvent.None ->
                MyTeamsNavigationUiModel()
            is MyTeamsViewModel.NavigationEvent.Back ->
                MyTeamsNavigationUiModel(
                    navigateBack = true
                )
            is MyTeamsViewModel.NavigationEvent.SelectFavoriteTeam ->
                MyTeamsNavigationUiModel(
                    navigateToSelectTeamDialog = true
                )
            is MyTeamsViewModel.NavigationEvent.UpdateTeams ->
                MyTeamsNavigationUiModel(
                    navigateToTeamPicker = true
                )
            is MyTeamsViewModel.NavigationEvent.ConfirmRemove ->
                MyTeamsNavigationUiModel(
                    showConfirmRemove = true,
                    confirmRemoveTeamId = state.team.teamId,
                    confirmRemoveText = getConfirmRemoveDialogText(teamName = state.team.teamFullName),
                    confirmRemoveNeutralText = getConfirmRemoveDialogNeutralButtonText(),
                    confirmRemoveNegativeText = getConfirmRemoveDialogNegativeButtonText()
                )
        }
    }

    /**
     * A favorite team alone counts as data. For example, favoriteTeam set with followedTeams empty
     * gives false, and the list shows only the favorite section.
     */
    private fun isScreenDataEmpty(data: MyTeamsViewModel.MyTeamsData): Boolean {
        return data.favoriteTeam == null && data.followedTeams.isEmpty()
    }

    /**
     * Read-only layout: the list has no remove buttons and no change-favorite row, emptyText keeps
     * the model's default, and isLoading is not passed.
     */
    private fun prepareDefaultState(state: MyTeamsViewModel.ContentState.Default): MyTeamsContentUiModel {
        return MyTeamsContentUiModel(
            headerTitle = getHeaderTitle(),
            submitButtonText = getSubmitButtonText(isEditState = false),
            editButtonText = getEditButtonText(isEditState = false),
            showMyTeamsRecyclerView = true,
            myTeamsRecyclerViewItems = generateMyTeamsListWithHeaders(
                favoriteTeam = state.data.favoriteTeam,
                followedTeams = state.data.followedTeams,
                isInEditState = false
            ),
            showEmptyText = false,
            showSubmitButton = true,
            showEditButton = true
        )
    }

    /**
     * In edit mode the submit button reads Done (it saves the edits) and the edit button shows the
     * cancel text. Followed team rows become clickable.
     */
    private fun prepareEditState(data: MyTeamsViewModel.MyTeamsData, isLoading: Boolean = false): MyTeamsContentUiModel {
        // Both buttons use their edit-mode labels, and isLoading is true only when called for
        // EditLoading. The list is built with isInEditState true, so followed rows get remove
        // buttons and a change-favorite row follows the favorite.
        return MyTeamsContentUiModel(
            headerTitle = getHeaderTitle(),
            submitButtonText = getSubmitButtonText(isEditState = true),
            editButtonText = getEditButtonText(isEditState = true),
            showMyTeamsRecyclerView = true,
            myTeamsRecyclerViewItems = generateMyTeamsListWithHeaders(
                favoriteTeam = data.favoriteTeam,
                followedTeams = data.followedTeams,
                isInEditState = true
            ),
            isLoading = isLoading,
            showEmptyText = false,
            showSubmitButton = true,
            showEditButton = true
        )
    }

    /**
     * Nothing is marked visible here apart from the submit button and the loading indicator. The empty text is filled in but
     * kept hidden until data arrives.
     */
    private fun prepareLoadingState(): MyTeamsContentUiModel {
        // The edit button is hidden while loading and no list items are built, so editing cannot
        // start before data arrives.
        return MyTeamsContentUiModel(
            headerTitle = getHeaderTitle(),
            submitButtonText = getSubmitButtonText(isEditState = false),
            emptyText = getEmptyText(),
            editButtonText = getEditButtonText(isEditState = false),
            isLoading = true,
            showEmptyText = false,
            showSubmitButton = true,
            showEditButton = false
        )
    }

    /**
     * The labels always use the non-edit text, even when isEditState is true; that flag only hides
     * the submit button, while the edit button stays shown. For an empty EditLoading both flags
     * are true, giving a spinner over the empty text with no submit button.
     */
    private fun prepareEmptyState(isEditState: Boolean, isLoading: Boolean = false): MyTeamsContentUiModel {
        return MyTeamsContentUiModel(
            headerTitle = getHeaderTitle(),
            submitButtonText = getSubmitButtonText(isEditState = false),
            emptyText = getEmptyText(),
            editButtonText = getEditButtonText(isEditState = false),
            isLoading = isLoading,
            showEmptyText = true,
            showSubmitButton = !isEditState,
            showEditButton = true
        )
    }

    private fun generateMyTeamsListWithHeaders(
        favoriteTeam: TeamDomainModel?,
        followedTeams: List<TeamDomainModel>,
        isInEditState: Boolean
    ): List<MyTeamsRecyclerItem> {
        // Rows are appended in display order: the favorite section first, then the followed
        // section, each under its own header. A missing section adds no header.
        val list: MutableList<MyTeamsRecyclerItem> = mutableListOf()
        // add favorite team with header
        favoriteTeam?.let {
            list.add(MyTeamsRecyclerItem.Header(headerTitle = getMyTeamsListFavoriteTeamText()))
            // The favorite row never offers a remove button, even in edit mode.
            list.add(MyTeamsRecyclerItem.Team(teamId = it.teamId, title = it.teamFullName, showRemoveButton = false))
            if (isInEditState) {
                // The change-favorite row appears only in edit mode and only when a favorite
                // exists.
                list.add(MyTeamsRecyclerItem.ChangeFavoriteTeam(buttonText = getMyTeamsListChangeFavoriteTeamText()))
            }
        }
        // add followed teams with header
        if (followedTeams.isNotEmpty()) {
            // Followed teams are sorted by display title in String's natural, case-sensitive
            // order. For example, titles Bees and Aces are listed as Aces, Bees after the header.
            list.add(MyTeamsRecyclerItem.Header(headerTitle = getMyTeamsListFollowedTeamsText()))
            list.addAll(
                followedTeams.map {
                    MyTeamsRecyclerItem.Team(teamId = it.teamId, title = it.teamFullName, showRemoveButton = isInEditState)
                }.sortedBy { it.title }
            )
        }
        return list
    }

    private fun getHeaderTitle(): String {
        return context.getString(R.string.my_teams_title)
    }

    private fun getEditButtonText(isEditState: Boolean): String {
        // In edit mode the edit button becomes the cancel control.
        return if (isEditState) {
            context.getString(R.string.my_teams_edit_button_cancel_text)
        }
        else {
            context.getString(R.string.my_teams_edit_button_edit_text)
        }
    }

    private fun getMyTeamsListChangeFavoriteTeamText(): String {
        return context.getString(R.string.my_teams_list_change_favorite_team_button_text)
    }

    private fun getMyTeamsListFavoriteTeamText(): String {
        return context.getString(R.string.my_teams_list_favorite_team_header_text)
    }

    private fun getMyTeamsListFollowedTeamsText(): String {
        return context.getString(R.string.my_teams_list_followed_teams_header_text)
    }

    private fun getEmptyText(): String {
        return context.getString(R.string.my_teams_empty_text)
    }

    private fun getSubmitButtonText(isEditState: Boolean): String {
        // Outside edit mode the submit button shows the follow-more-teams label; in edit mode it
        // shows the done label.
        return if (isEditState) {
            context.getString(R.string.my_teams_done)
        }
        else {
            context.getString(R.string.my_teams_follow_more_teams)
        }
    }

    private fun getConfirmRemoveDialogText(teamName: String): String {
        // teamName is passed as a format argument to the resource string.
        return context.getString(R.string.my_teams_dialog_remove_text, teamName)
    }

    private fun getConfirmRemoveDialogNeutralButtonText(): String {
        return context.getString(R.string.my_teams_dialog_remove_neutral_button_text)
    }

    private fun getConfirmRemoveDialogNegativeButtonText(): String {
        return context.getString(R.string.my_teams_dialog_remove_negative_button_text)
    }

}
