/*
 * Display data for one team; every field defaults to an empty string.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.data

data class UpcomingGameDetailsTeamUiModel(
    val teamName: String = "",
    val teamSubtitle: String = "",
    val imageUrl: String = ""
)
