/*
 * Top-level decoded response that wraps per-date entries; a missing dates key decodes to null.
 */
package com.dalrira.milb.data.upcominggames.data

import kotlinx.serialization.Serializable

@Serializable
data class UpcomingGamesApiModel(
    val dates: List<UpcomingGamesDate>? = null
)
