/*
 * Holds a game's media; a missing epg key stays null, unlike an empty list.
 */
package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

@Serializable
data class TeamGamesMedia(
    val epg: List<TeamGamesEpg>? = null,
    val freeGame: Boolean = false,
)
