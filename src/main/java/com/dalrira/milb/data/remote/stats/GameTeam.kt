package com.dalrira.milb.data.remote.stats

import com.dalrira.milb.data.scoreboard.data.LeagueRecord
import com.dalrira.milb.data.scoreboard.data.Team
import kotlinx.serialization.Serializable

/** One side of [GameTeams]. */
@Serializable
data class GameTeam(
    val leagueRecord: LeagueRecord? = null,
    val score: Long? = null,
    val team: Team? = null,
    val isWinner: Boolean? = null,
    val probablePitcher: Player? = null,
    val splitSquad: Boolean? = null,
    val seriesNumber: Long? = null,
)
