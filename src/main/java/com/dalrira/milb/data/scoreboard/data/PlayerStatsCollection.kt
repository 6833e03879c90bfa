/*
 * Pairs PlayerStats with group and type names; absent fields decode as null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class PlayerStatsCollection(
    val stats: PlayerStats? = null,
    val group: StatsDisplayNameCollection? = null,
    val type: StatsDisplayNameCollection? = null
)
