package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/** Away and home sides of a game. */
@Serializable
data class GameTeams(
    val away: GameTeam? = null,
    val home: GameTeam? = null,
)
