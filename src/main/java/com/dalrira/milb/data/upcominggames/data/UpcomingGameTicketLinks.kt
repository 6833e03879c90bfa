/*
 * Serializable holder for one optional home link string, null when the key is missing.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGameTicketLinks(
    val home: String? = null
)
