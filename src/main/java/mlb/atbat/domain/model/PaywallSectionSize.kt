/*
 * Gives a section's size as one of three named sizes, or TYPE_UNKNOWN.
 */
package mlb.atbat.domain.model

enum class PaywallSectionSize {
    SMALL,
    MEDIUM,
    LARGE,
    TYPE_UNKNOWN;

    companion object {
        /**
         * Exact, case-sensitive match: "Large" gives TYPE_UNKNOWN, so any unmatched text falls
         * back without throwing.
         */
        fun fromString(type: String): PaywallSectionSize {
            return when (type) {
                "small" -> SMALL
                "medium" -> MEDIUM
                "large" -> LARGE
                else -> TYPE_UNKNOWN
            }
        }
    }
}
