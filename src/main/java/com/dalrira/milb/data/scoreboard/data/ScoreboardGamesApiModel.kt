/*
 * Wraps a list of StatsTeamSchedule entries; a missing teams key yields null.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class ScoreboardGamesApiModel(
    val teams: List<StatsTeamSchedule>?=null
)
