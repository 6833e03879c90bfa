package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * A player's pitching or hitting figures; each key may be absent. era and avg come as text
 * (".275", "2.85").
 */
@Serializable
data class PlayerStats(
    val wins: Long? = null,
    val losses: Long? = null,
    val era: String? = null,
    val hits: Long? = null,
    val atBats: Long? = null,
    val avg: String? = null
)
