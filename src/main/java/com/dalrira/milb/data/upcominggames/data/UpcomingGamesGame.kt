/*
 * Serializable record of one upcoming game, with every field optional.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGamesGame(
    val gamePk: Long? = null,
    val gameDate: String? = null,
    val teams: UpcomingGameTeams? = null,
    val promotions: List<UpcomingGamePromotions>? = emptyList(),
    val venue: UpcomingGameVenue? = null,
    val tickets: List<UpcomingGameTicket>? = emptyList()
)
