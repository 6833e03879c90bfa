/*
 * Serializable ticket entry with an optional type and links, each defaulting to null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class GameTicket (val ticketType: String? = null, val ticketLinks: GameTicketLinks? = null)
