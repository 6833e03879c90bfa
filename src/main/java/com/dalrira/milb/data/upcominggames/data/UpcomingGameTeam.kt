/*
 * Serializable wrapper around optional team details, which decode as null when the input omits
 * them.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGameTeam(
    val team: UpcomingGameTeamDetails? = null,
)
