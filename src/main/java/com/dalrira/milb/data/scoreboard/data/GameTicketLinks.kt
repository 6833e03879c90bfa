/*
 * Serializable ticket links holding only a home value, which defaults to null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class GameTicketLinks (val home: String? = null)
