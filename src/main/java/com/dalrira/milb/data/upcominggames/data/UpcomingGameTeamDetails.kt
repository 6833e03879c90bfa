/*
 * Serializable team details whose id, name and link each default to null when missing from the
 * input.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGameTeamDetails(
    val id: Long? = null,
    val name: String? = null,
    val link: String? = null,
)
