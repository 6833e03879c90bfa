/*
 * Turns free-text game status strings into a fixed set of states, each with a display label and a
 * lowercase analytics label. fromString tests prefixes in a fixed order, so the first match wins,
 * and null or unmatched text becomes UNKNOWN.
 */
package com.dalrira.milb.model.scoreboardmodel

import com.dalrira.milb.utility.startsWithAny

enum class DetailedGameState(val displayName: String) {
    FINAL(displayName = "Archive"),
    POSTPONED("Postponed"),
    SUSPENDED("Suspended"),
    SCHEDULED("Scheduled"),
    WARMUP("Warmup"),
    INPROGRESS("Live"),
    DELAYED("Delayed"),
    PREGAME("Preview"),
    CANCELLED("Cancelled"),
    UNKNOWN("")
    ;

    /**
     * The analytics label can differ from displayName: FINAL gives "final" though it displays as
     * "Archive", and INPROGRESS gives "live".
     */
    fun analyticState(): String {
        return when(this){
            FINAL -> "final"
            POSTPONED -> "postponed"
            SUSPENDED -> "suspended"
            SCHEDULED -> "scheduled"
            WARMUP -> "warmup"
            INPROGRESS -> "live"
            DELAYED -> "delayed"
            PREGAME -> "preview"
            CANCELLED -> "cancelled"
            UNKNOWN -> ""
        }
    }

    companion object {
        fun fromString(detailedGameState: String?): DetailedGameState {
            return when {
                detailedGameState == null -> UNKNOWN
                // Matching is case-sensitive, so "In progress" falls to UNKNOWN while "In Progress
                // - Top 3rd" gives INPROGRESS; several ending statuses such as "Game Over" all map
                // to FINAL.
                detailedGameState.startsWithAny("Final",
                    "Completed Early", "Game Over", "Forfeit") -> FINAL
                detailedGameState.startsWith("Postponed") -> POSTPONED
                detailedGameState.startsWith("Suspended") -> SUSPENDED
                detailedGameState.startsWith("Scheduled") -> SCHEDULED
                detailedGameState.startsWith("Warmup") -> WARMUP
                detailedGameState.startsWith("Pre-Game") -> PREGAME
                detailedGameState.startsWith("Delayed") -> DELAYED
                detailedGameState.startsWith("Cancelled") -> CANCELLED
                detailedGameState.startsWith("In Progress") -> INPROGRESS
                else -> UNKNOWN
            }
        }
    }

}
