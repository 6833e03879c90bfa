/*
 * Serializable wrapper whose optional teams list stays null when the field is absent.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class StatsTeamSocials(
    val teams: List<TeamSocialsWithId>? = null,
)
