/*
 * Holds the games and the preselected index, zero by default.
 */
package com.dalrira.milb.domain.scoreboard.data

data class ScoreboardDomainModel(
    val preselectedGameIndex: Int = 0,
    val games: List<ScoreboardGameDomainModel>,
)
