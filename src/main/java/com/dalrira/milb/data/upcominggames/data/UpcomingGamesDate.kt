/*
 * Serializable wrapper for one date's games; an omitted list stays null.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGamesDate(
    val games: List<UpcomingGamesGame>? = null
)
