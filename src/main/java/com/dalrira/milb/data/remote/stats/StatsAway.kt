/*
 * Serializable wrapper holding one required StatsTeam value with no default.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class StatsAway(val team: StatsTeam)
