package com.dalrira.milb.data.remote.stats

import kotlinx.serialization.Serializable

/**
 * One media group of a game's epg; items may be absent.
 */
@Serializable
data class TeamGamesEpg(
    val title: String? = null,
    val items: List<TeamGamesEpgItem>? = null
)
