/*
 * Holds a game's live state: inning, count, outs, bases, and the current pitcher and batter.
 */
package com.dalrira.milb.domain.scoreboard.data

/**
 * Only base must be given; inning and count fields start at zero, and the other fields at null.
 */
data class ScoreboardLinescoreDomainModel(
    val currentInning: Int = 0,
    val inningState: String? = null,
    val scheduledInnings: Int? = null,
    val base: ScoreboardBaseDomainModel,
    val balls: Int = 0,
    val strikes: Int = 0,
    val outs: Int = 0,
    val pitcher: ScoreboardPlayerDomainModel? = null,
    val atBatPlayer: ScoreboardPlayerDomainModel? = null
)
