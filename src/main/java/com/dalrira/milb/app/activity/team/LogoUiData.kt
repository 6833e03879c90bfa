/*
 * Carries the home team id and club name for drawing a logo.
 */
package com.dalrira.milb.app.activity.team

data class LogoUiData(
    val teamId: String,
    val teamClubName: String
)
