/*
 * Serializable record of three optional text fields, each null when its key is missing.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Broadcast(
    val name: String? = null,
    val sourceUrl: String? = null,
    val homeAway: String? = null,
)
