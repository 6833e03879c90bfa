/*
 * One navigation request, where goToDetails or openBrowser marks which of its fields apply.
 */
package com.dalrira.milb.ui.home.upcominggames.data

data class UpcomingGamesNavigationModel(
	val teamId: String = "",
	val gamePk: String = "",
	val goToDetails: Boolean = false,
	val url: String = "",
	val openBrowser: Boolean = false,
)
