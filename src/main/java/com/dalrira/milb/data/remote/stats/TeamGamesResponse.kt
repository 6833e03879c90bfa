package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * A team's previous or next games, grouped by date; absent keys decode as null.
 */
@Serializable
data class TeamGamesResponse(
    val dates: List<Date>? = null
) {
    @Serializable
    data class Date(
        val games: List<TeamGamesGame>? = null
    )
}
