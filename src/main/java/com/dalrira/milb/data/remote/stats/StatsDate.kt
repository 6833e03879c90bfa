/*
 * Serializable record holding a required list of StatsGame entries; games has no default value.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class StatsDate(
    val games: List<StatsGame>
)
