package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * A team of a scheduled game; id is required.
 */
@Serializable
data class StatsTeam(
    val id: Long,
    val shortName: String? = null,
    val sport: Sport? = null
)
