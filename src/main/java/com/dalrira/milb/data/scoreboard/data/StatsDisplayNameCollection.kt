/*
 * Holds one optional display name; an absent key decodes to null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class StatsDisplayNameCollection(
    val displayName: String? = null
)
