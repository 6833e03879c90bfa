/*
 * Serializable wrapper holding an optional list of SlugTeam entries, null by default.
 */
package com.dalrira.milb.data.remote.team

import kotlinx.serialization.Serializable

@Serializable
data class Slugs(
    val teams: List<SlugTeam>? = null
)
