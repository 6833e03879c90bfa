/*
 * Holds one upcoming game row as display-ready strings; only gamePk and dateToTrack lack an empty
 * default.
 */
package com.dalrira.milb.ui.home.upcominggames.data

data class UpcomingGamesItemModel(
	val awayTeam: String = "",
	val dayOfWeek: String = "",
	val date: String = "",
	val time: String = "",
	val awayTeamLogoUrl: String = "",
	val promotions: String = "",
	val gamePk: String,
	val dateToTrack: String
)
