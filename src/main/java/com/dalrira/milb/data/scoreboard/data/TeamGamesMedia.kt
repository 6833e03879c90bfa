/*
 * Serializable record whose epg list and freeGame flag both default to null when absent from
 * decoded input.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamGamesMedia(
    val epg: List<TeamGamesEpg>? = null,
    val freeGame: Boolean? = null
)
