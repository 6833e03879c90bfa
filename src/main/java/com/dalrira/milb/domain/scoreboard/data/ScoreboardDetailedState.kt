/*
 * Lists the fine-grained states a game can be in, from scheduling through review pauses to
 * completion, with UNKNOWN as the catch-all entry.
 */
package com.dalrira.milb.domain.scoreboard.data

/**
 * Represents the detailed game states.
 */
enum class ScoreboardDetailedState {
    CANCELLED,
    POSTPONED,
    FINAL,
    COMPLETED_EARLY,
    IN_PROGRESS,
    DELAYED,
    INSTANT_REPLAY,
    MANAGER_CHALLENGE,
    PLAYER_CHALLENGE,
    UMPIRE_CHALLENGE,
    UMPIRE_REVIEW,
    GAME_OVER,
    PREGAME,
    WARMUP,
    DELAYED_START,
    FORFEIT,
    SCHEDULED,
    SUSPENDED,
    WRITING,
    UNKNOWN
}
