/*
 * Parses milestone type names into enum constants.
 */
package mlb.atbat.domain.model

import timber.log.Timber

enum class MilestoneType {
    INNING_END,
    INNING_START,
    BROADCAST_START,
    UNKNOWN;

    companion object {
        /**
         * Keyed by exact constant name, so matching is case-sensitive.
         */
        private val map = values().associateBy { it.name }
        fun from(type: String): MilestoneType {
            // Unknown names yield UNKNOWN and log a warning each time.
            return map[type] ?: UNKNOWN.also { Timber.w("Unknown MilestoneType: $type") }
        }
    }
}
