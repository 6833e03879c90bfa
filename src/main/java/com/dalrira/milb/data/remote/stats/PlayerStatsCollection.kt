/*
 * Holds a PlayerStats value plus group and type display-name collections, each decoded as null
 * when its key is absent.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class PlayerStatsCollection(
    val stats: PlayerStats? = null,
    val group: StatsDisplayNameCollection? = null,
    val type: StatsDisplayNameCollection? = null
)
