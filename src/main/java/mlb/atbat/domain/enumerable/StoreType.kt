package mlb.atbat.domain.enumerable

/**
 * A market where certain apps are distributed.
 */
enum class StoreType {
    AMAZON, GOOGLE;

    companion object {
        /**
         * Attempts to convert an input [String] to its [StoreType]. If [market] does not match any
         * of the [StoreType] names, this will revert to defaulting to [GOOGLE].
         *
         * @param market The String to use as a comparison against any of the [StoreType. values].
         * @return The [StoreType] matching the input [String].
         */
        fun fromString(market: String?): StoreType {
            // Compares against enum names ignoring case, so "amazon" gives AMAZON; null or
            // unmatched input gives GOOGLE.
            return values().firstOrNull {
                it.toString().equals(market, ignoreCase = true)
            } ?: GOOGLE
        }
    }
}
