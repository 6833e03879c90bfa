/*
 * Converts the view model's State into a UI model, mapping each team and selected-flag pair with
 * TeamUiMapper while keeping the list order.
 */
package com.dalrira.milb.ui.teampicker.all.data

import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.teampicker.all.TeamPickerAllViewModel.State
import com.dalrira.milb.ui.teampicker.data.TeamUiMapper
import com.dalrira.milb.ui.teampicker.data.TeamUiModel

object TeamPickerAllUiMapper {

    fun map(state: State): TeamPickerAllUiModel {
        return when (state) {
            is State.Default -> {
                // The Boolean from each pair is passed on as isFollowing.
                val currentTeamResults = state.teams.map { getTeamResult(it.first, it.second) }
                TeamPickerAllUiModel(currentTeamResults)
            }
        }
    }

    private fun getTeamResult(
        model: TeamDomainModel,
        isFollowing: Boolean
    ): TeamUiModel = TeamUiMapper.map(model, isFollowing)
}
