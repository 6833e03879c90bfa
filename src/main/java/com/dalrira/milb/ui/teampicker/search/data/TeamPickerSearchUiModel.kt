/*
 * Holds what the search UI should show and do; the defaults match a hidden search with the header
 * visible and no field or keyboard actions requested.
 */
package com.dalrira.milb.ui.teampicker.search.data

import com.dalrira.milb.ui.teampicker.data.TeamUiModel

data class TeamPickerSearchUiModel(
	val isSearchVisible: Boolean = false,
	val isHeaderVisible: Boolean = true,
	val showSearchResults: Boolean = false,
	val showSearchResultsMessage: Boolean = false,
	val searchResultsMessage: String = "",
	val searchResults: List<TeamUiModel> = emptyList(),
	val resetSearchField: Boolean = false,
	val clearFocusOnSearchField: Boolean = false,
	val hideKeyboard: Boolean = false
)
