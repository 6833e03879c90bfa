/*
 * Serializable holder for an optional position abbreviation, where a field missing from the input
 * decodes to null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class PlayerPrimaryPosition(
    val abbreviation: String? = null
)
