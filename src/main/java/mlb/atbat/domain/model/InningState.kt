/*
 * Maps inning-state status strings to enum constants, each carrying a raw value and a short
 * display label.
 */
package mlb.atbat.domain.model

enum class InningState(val value: String, val display: String) {
    TOP("TOP", "Top"),
    MID("MIDDLE", "Mid"),
    BOTTOM("BOTTOM", "Bot"),
    END("END", "End"),
    UNKNOWN("UNKNOWN", "Unknown");

    companion object {
        fun from(statusCode: String?): InningState {
            if (statusCode == null) return UNKNOWN
            // Matches against value rather than constant name, ignoring case, so "middle" yields
            // MID; unmatched codes fall back to UNKNOWN.
            return values().find { it.value.equals(statusCode, ignoreCase = true) } ?: UNKNOWN
        }
    }
}

// Extension function to get a capitalized version
fun InningState.toCapitalizedString(): String {
    return when (this) {
        InningState.TOP -> "Top"
        InningState.MID -> "Mid"
        InningState.BOTTOM -> "Bot"
        InningState.END -> "End"
        InningState.UNKNOWN -> ""
    }
}
