/*
 * Holds one team's identifiers and names for kotlinx serialization; each field is null when
 * absent.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class Team(
    val id: Long? = null,
    val abbreviation: String? = null,
    val shortName: String? = null,
    val name: String? = null,
    val locationName: String? = null
)
