/*
 * Holds one side's game data; every field defaults to null, so absent keys still decode.
 */
package com.dalrira.milb.data.scoreboard.data

import kotlinx.serialization.Serializable

@Serializable
data class GameTeam(
    val score: Long? = null,
    val leagueRecord: LeagueRecord? = null,
    val team: Team? = null,
    val isWinner: Boolean? = null,
    val probablePitcher: Player? = null
)
