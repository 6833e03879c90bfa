/*
 * Holds whether the bottom navigation should show a team as selected.
 */
package com.dalrira.milb.app.activity.team

data class BottomNavigationUiData(
    val isTeamSelected: Boolean
)
