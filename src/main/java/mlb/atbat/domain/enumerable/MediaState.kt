/*
 * Maps media state strings to a MediaState by an exact, case-sensitive match against each
 * constant's definitions, falling back to UNKNOWN. hasMedia and hasLiveMedia are derived from the
 * constant alone.
 */
package mlb.atbat.domain.enumerable

enum class MediaState(vararg definitions: String) {
    NONE("MEDIA_OFF"),
    PRE_GAME_SLATE("preGameSlate"),
    PRE_GAME_SHOW("preGameShow"),
    /**
     * LIVE accepts two strings, so both "game" and "MEDIA_ON" map to it.
     */
    LIVE("game", "MEDIA_ON"),
    POST_GAME_SLATE("postGameSlate"),
    POST_GAME_SHOW("postGameShow"),
    ARCHIVE("MEDIA_ARCHIVE"),
    UNKNOWN;

    val definitions = definitions.toList()

    val hasMedia: Boolean
        get() {
            return when (this) {
                NONE, UNKNOWN -> false
                else -> true
            }
        }

    val hasLiveMedia: Boolean
        get() {
            return when (this) {
                // ARCHIVE has media but no live media; NONE and UNKNOWN have neither.
                PRE_GAME_SHOW, PRE_GAME_SLATE, LIVE, POST_GAME_SHOW, POST_GAME_SLATE -> true
                else -> false
            }
        }

    companion object {
        @JvmStatic
        fun fromString(state: String?): MediaState {
            values().forEach {
                if (it.definitions.contains(state)) {
                    return it
                }
            }
            return UNKNOWN
        }
    }
}
