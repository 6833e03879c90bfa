/*
 * Serializable ticket entry with an optional type and optional links, each null when absent.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGameTicket(
    val ticketType: String? = null,
    val ticketLinks: UpcomingGameTicketLinks? = null
)
