/*
 * Serializable schedule response whose teams list stays null when the field is missing.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class StatsTeamsScheduleResponse(
    val teams: List<StatsTeamSchedule>? = null,
)
