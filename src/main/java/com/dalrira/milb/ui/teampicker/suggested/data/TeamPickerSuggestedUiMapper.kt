/*
 * Turns the suggested-teams screen state into a TeamPickerSuggestedUiModel, reading display text
 * from the Context's string resources. A Default state fills only the team section, titled with
 * the parent team's full name. An Empty state fills only the empty-state title and description.
 * Fields a branch leaves out keep the model's hidden or blank defaults.
 */
package com.dalrira.milb.ui.teampicker.suggested.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.teampicker.data.TeamUiMapper
import com.dalrira.milb.ui.teampicker.data.TeamUiModel
import com.dalrira.milb.ui.teampicker.suggested.TeamPickerSuggestedViewModel

class TeamPickerSuggestedUiMapper(private val context: Context) {

    fun map(state: TeamPickerSuggestedViewModel.State): TeamPickerSuggestedUiModel {
        return when (state) {
            is TeamPickerSuggestedViewModel.State.Default -> {
                // If a Default state has no teams, neither section shows, because showEmptyState
                // keeps its false default.
                val showTeamsContent = state.teams.isNotEmpty()
                // With no parent team or no full name, the title falls back to an empty string.
                val teamsTitle = state.parentTeam?.teamFullName?.let { getTeamsTitle(it) } ?: ""
                // Each pair holds a team and its selected flag, mapped through TeamUiMapper in
                // list order.
                val teams = state.teams.map { getTeamResult(it.first, it.second) }
                TeamPickerSuggestedUiModel(
                    showTeamsContent = showTeamsContent,
                    teamsTitle = teamsTitle,
                    teams = teams
                )
            }
            is TeamPickerSuggestedViewModel.State.Empty -> {
                TeamPickerSuggestedUiModel(
                    showEmptyState = true,
                    emptyStateTitle = getEmptyStateTitle(),
                    emptyStateDescription = getEmptyStateDescription()
                )
            }
        }
    }

    private fun getTeamResult(team: TeamDomainModel, isSelected: Boolean): TeamUiModel =
        TeamUiMapper.map(team, isSelected)

    private fun getEmptyStateTitle() =
        context.getString(R.string.onboarding_team_picker_suggested_no_favorites_title)

    private fun getEmptyStateDescription() =
        context.getString(R.string.onboarding_team_picker_suggested_no_favorites_description)

    private fun getTeamsTitle(teamName: String) =
        context.getString(R.string.onboarding_team_picker_suggested_favorites_title, teamName)

}
