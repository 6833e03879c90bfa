package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * A pitcher's season record; each key may be absent.
 */
@Serializable
data class PitcherStats(
    val wins: Long? = null,
    val losses: Long? = null,
    val era: String? = null
)
