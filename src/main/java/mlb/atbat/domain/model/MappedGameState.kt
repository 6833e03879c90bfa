/*
 * Game states, each paired with a one-letter code and status string resource.
 */
package mlb.atbat.domain.model

import mlb.atbat.domain.R

enum class MappedGameState(val code: String, val readableResourceId: Int) {
    ARCHIVE("F", R.string.status_final),
    LIVE("L", R.string.status_live),
    PREGAME("P", R.string.status_pregame),
    POSTPONE("D", R.string.status_postponed),
    UNKNOWN("O", R.string.status_unknown);

    companion object {
        /**
         * Matches the enum name, not code, ignoring case: "live" gives LIVE but "L" gives UNKNOWN.
         */
        fun fromString(name: String?): MappedGameState {
            return values().firstOrNull { it.name.equals(name, true) } ?: UNKNOWN
        }
    }
}
