package com.dalrira.milb.domain.scoreboard.data

/**
 * Represents whether there was a special no-hitter or perfect game at the game
 */
data class ScoreboardFlagsDomainModel(
    val noHitter: Boolean,
    val perfectGame: Boolean
)
