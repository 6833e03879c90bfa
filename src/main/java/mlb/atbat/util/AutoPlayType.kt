/*
 * Auto-play setting with three modes and a lenient parser from strings.
 */
package mlb.atbat.util

enum class AutoPlayType {
    ON,
    WIFI,
    OFF;

    companion object {
        /**
         * Matching ignores case by upper-casing first, so "wifi" gives WIFI; any unknown string
         * falls back to ON.
         */
        fun fromString(value: String): AutoPlayType {
            return try {
                valueOf(value.uppercase())
            } catch (e: IllegalArgumentException) {
                ON
            }
        }
    }
}
