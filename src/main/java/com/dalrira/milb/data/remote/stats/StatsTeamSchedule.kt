/*
 * Pairs a team's previous and next game schedules; absent keys decode null.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class StatsTeamSchedule(
    val previousGameSchedule: TeamGamesResponse? = null,
    val nextGameSchedule: TeamGamesResponse? = null
)
