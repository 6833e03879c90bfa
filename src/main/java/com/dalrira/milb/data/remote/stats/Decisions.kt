/*
 * Holds the winner, loser and save Player entries, each null when its key is absent.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class Decisions(
    val winner: Player? = null,
    val loser: Player? = null,
    val save: Player? = null,
)
