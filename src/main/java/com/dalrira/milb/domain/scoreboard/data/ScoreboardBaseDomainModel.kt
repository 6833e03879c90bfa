package com.dalrira.milb.domain.scoreboard.data

/**
 * Base runner status on field
 */
data class ScoreboardBaseDomainModel(
    val playerOnFirst: Boolean = false,
    val playerOnSecond: Boolean = false,
    val playerOnThird: Boolean = false,
)
