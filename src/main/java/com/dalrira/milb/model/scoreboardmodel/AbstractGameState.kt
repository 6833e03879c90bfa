/*
 * Maps a game-state string onto one of four states, each carrying a display label.
 */
package com.dalrira.milb.model.scoreboardmodel

enum class AbstractGameState(val displayName: String) {
    Final("Final"),
    Live("Live"),
    Preview("Preview"),
    Unknown("");

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or any other spelling yields Unknown,
         * whose label is empty.
         */
        fun fromString(detailedGameState: String?): AbstractGameState {
            return when (detailedGameState) {
                "Final" -> Final
                "Live" -> Live
                "Preview" ->Preview
                else -> Unknown
            }
        }
    }
}
