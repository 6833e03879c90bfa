package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * Status of a scheduled game; startTimeTBD is false when the key is absent.
 */
@Serializable
data class StatsStatus(
    val abstractGameState: String? = null,
    val detailedState: String? = null,
    val startTimeTBD: Boolean = false
)
