/*
 * Sealed set of three list row kinds, so a when over them can cover every case.
 */
package com.dalrira.milb.ui.settings.myteams.data

sealed class MyTeamsRecyclerItem {
    data class Header(val headerTitle: String) : MyTeamsRecyclerItem()

    data class Team(
        val teamId: String,
        val title: String,
        val showRemoveButton: Boolean
    ) : MyTeamsRecyclerItem()

    data class ChangeFavoriteTeam(val buttonText: String) : MyTeamsRecyclerItem()
}
