package com.dalrira.milb.model.scoreboardmodel

/**
 * Common interface for schedule entries that may be an actual game or a TBD spot.
 */
sealed interface DateScheduleItem {
    val gameDate: String
    val isTBD: Boolean
    /**
     * This is nullable, so callers must handle entries that have no detailed state.
     */
    val detailedState: DetailedGameState?
}
