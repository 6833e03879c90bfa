package com.dalrira.milb.domain.scoreboard.data

/**
 * Represents the abstract state of a game.
 */
enum class ScoreboardAbstractGameState {
    /**
     * Reordering these entries changes their ordinal values and natural ordering.
     */
    PREVIEW,
    LIVE,
    FINAL,
    OTHER
}
