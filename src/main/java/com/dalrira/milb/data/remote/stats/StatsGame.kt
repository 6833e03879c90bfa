/*
 * Models one game decoded from JSON by kotlinx.serialization, nesting team, status and optional
 * content data.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * Keys with null defaults may be missing from the JSON, but the first four must be present.
 */
@Serializable
data class StatsGame(
    val gamePk: Long,
    val gameDate: String,
    val teams: StatsTeams,
    val status: StatsStatus,
    val content: TeamGamesContent? = null,
    val broadcasts: List<Broadcast>? = null,
    val resumedFrom: String? = null,
    val xrefIds: List<Xrefid>? = null
)
