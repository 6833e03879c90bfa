/*
 * Holds a venue's name and postal address fields, each defaulting to empty.
 */
package com.dalrira.milb.ui.home.upcominggamedetails.data

data class UpcomingGameVenueModel(
    val name: String = "",
    val address: String = "",
    val city: String = "",
    val stateAbbreviation: String = "",
    val postalCode: String = ""
)
