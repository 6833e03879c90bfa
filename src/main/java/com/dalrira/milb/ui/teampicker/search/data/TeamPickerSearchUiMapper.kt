/*
 * Turns the search view model's state into the flags and texts the search screen renders. Hidden
 * and inactive states keep the header and both clear focus and hide the keyboard, with inactive
 * also resetting the field; the active state hides the header and converts each result through
 * TeamUiMapper.
 */
package com.dalrira.milb.ui.teampicker.search.data

import android.content.Context
import com.dalrira.milb.R
import com.dalrira.milb.domain.team.data.TeamDomainModel
import com.dalrira.milb.ui.teampicker.data.TeamUiMapper
import com.dalrira.milb.ui.teampicker.data.TeamUiModel
import com.dalrira.milb.ui.teampicker.search.TeamPickerSearchViewModel.SearchState
import com.dalrira.milb.ui.teampicker.search.TeamPickerSearchViewModel.SearchState.SearchActive
import com.dalrira.milb.ui.teampicker.search.TeamPickerSearchViewModel.SearchState.SearchHidden
import com.dalrira.milb.ui.teampicker.search.TeamPickerSearchViewModel.SearchState.SearchInactive

class TeamPickerSearchUiMapper(private val context: Context) {

	fun map(state: SearchState): TeamPickerSearchUiModel {
		return when (state) {
			SearchHidden -> TeamPickerSearchUiModel(
				isSearchVisible = false,
				isHeaderVisible = true,
				clearFocusOnSearchField = true,
				hideKeyboard = true,
			)

			SearchInactive -> TeamPickerSearchUiModel(
				isSearchVisible = true,
				isHeaderVisible = true,
				resetSearchField = true,
				clearFocusOnSearchField = true,
				hideKeyboard = true,
			)

			is SearchActive -> {
				// The message text is always built, but it is only shown when there are no
				// results; for example, zero results for "abc" shows the no-results string filled
				// with "abc".
				val showSearchResultsMessage = state.results.isEmpty()

				TeamPickerSearchUiModel(
					isSearchVisible = true,
					isHeaderVisible = false,
					showSearchResults = true,
					searchResultsMessage =  getSearchResultMessage(state.searchText),
					searchResults = state.results.map { (team, isSelected) ->
						getTeamResult(team, isSelected)
					},
					showSearchResultsMessage = showSearchResultsMessage
				)
			}
		}
	}

	private fun getSearchResultMessage(searchText: String): String {
		// Whitespace-only text counts as blank and gets the default message.
		return if (searchText.isNotBlank()) {
			context.getString(
				R.string.team_picker_search_result_message_no_results, searchText
			)
		} else {
			context.getString(R.string.team_picker_search_result_message_default)
		}
	}

	private fun getTeamResult(team: TeamDomainModel, isSelected: Boolean): TeamUiModel {
		return TeamUiMapper.map(team, isSelected)
	}
}
