/*
 * Serializable record of winner, loser and save players, each null when its key is missing.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Decisions(
    val winner: Player? = null,
    val loser: Player? = null,
    val save: Player? = null,
)
