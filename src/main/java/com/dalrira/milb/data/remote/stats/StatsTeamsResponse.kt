package com.dalrira.milb.data.remote.stats

import com.dalrira.milb.data.scoreboard.data.Team
import kotlinx.serialization.Serializable

/**
 * The teams route's body: an object wrapping the teams list. A missing "teams" decodes to null.
 */
@Serializable
data class StatsTeamsResponse(
    val teams: List<Team>? = null,
)
