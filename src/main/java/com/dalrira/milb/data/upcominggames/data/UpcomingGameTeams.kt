/*
 * Serializable pair of optional away and home teams; missing keys decode as null.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGameTeams(
    val away: UpcomingGameTeam? = null,
    val home: UpcomingGameTeam? = null
)
