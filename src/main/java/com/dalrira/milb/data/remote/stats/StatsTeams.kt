/*
 * Serializable pair of away and home entries, both StatsAway and both required when decoding.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class StatsTeams(
    val away: StatsAway,
    val home: StatsAway,
)
