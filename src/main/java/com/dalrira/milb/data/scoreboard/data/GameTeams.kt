/*
 * Pairs the away and home sides; either is null when its key is missing.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class GameTeams(
    val away: GameTeam? = null,
    val home: GameTeam? = null
)
