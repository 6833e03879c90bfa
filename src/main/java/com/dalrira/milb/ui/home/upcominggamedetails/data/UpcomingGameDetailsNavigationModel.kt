/*
 * Every field defaults to an empty string or false, so a caller sets only the fields it needs.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.data

data class UpcomingGameDetailsNavigationModel(
    val url: String = "",
    val openBrowser: Boolean = false,
    val navigateBack: Boolean = false,
)
