/*
 * Serializable record holding one optional contentId, which defaults to null when decoded input
 * omits it.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class TeamGamesEpgItem(
    val contentId: String? = null
)
