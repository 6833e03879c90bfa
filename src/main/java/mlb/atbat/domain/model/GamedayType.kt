/*
 * Maps a status code to whether Gameday is enabled.
 */
package mlb.atbat.domain.model

enum class GamedayType {
    GAMEDAY_ENABLED,
    NOT_ENABLED;

    companion object {
        /**
         * "P" or "E" gives GAMEDAY_ENABLED; any other code, or null, gives NOT_ENABLED.
         */
        fun fromString(code: String?) = code?.takeIf { it in WHITE_LIST_TYPES }
                ?.let { GAMEDAY_ENABLED }
                ?: NOT_ENABLED

        private val WHITE_LIST_TYPES = listOf("P", "E")
    }
}
