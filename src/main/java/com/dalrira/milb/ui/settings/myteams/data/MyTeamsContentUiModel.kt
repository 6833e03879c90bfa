/*
 * Holds the state for the my-teams settings screen: texts, list rows, and flags for loading and
 * visibility. By default the back and edit buttons show and all else is hidden.
 */
package com.dalrira.milb.ui.settings.myteams.data

data class MyTeamsContentUiModel(
    val headerTitle: String = "",
    val submitButtonText: String = "",
    val emptyText: String = "",
    val editButtonText: String = "",
    val showMyTeamsRecyclerView: Boolean = false,
    val myTeamsRecyclerViewItems: List<MyTeamsRecyclerItem> = emptyList(),
    val isLoading: Boolean = false,
    val showEmptyText: Boolean = false,
    val showBackButton: Boolean = true,
    val showSubmitButton: Boolean = false,
    val showEditButton: Boolean = true
)
