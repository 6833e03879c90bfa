/*
 * Serializable pairing of a team id with its tickets URL string.
 */
package com.dalrira.milb.model.tickets

import kotlinx.serialization.Serializable

@Serializable
data class TicketsTeam(
    val teamId: Long,
    val ticketsURL: String
)
