package com.dalrira.milb.domain.scoreboard.data

/**
 * Represents the top-level coded game states.
 */
enum class ScoreboardCodedGameState {
    /**
     * Renaming an entry changes what valueOf and name give for it.
     */
    CANCELLED,
    POSTPONED,
    FINAL,
    DELAYED,
    LIVE,
    PREGAME,
    SCHEDULED,
    SUSPENDED,
    OTHER
}
