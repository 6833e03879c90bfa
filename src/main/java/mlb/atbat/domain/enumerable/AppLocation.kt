/*
 * Maps a location name to an AppLocation by matching it, ignoring case, against each constant's
 * variants in declaration order, and returns UNKNOWN when nothing matches.
 */
package mlb.atbat.domain.enumerable

enum class AppLocation(vararg val variants: String) {
    ACCOUNT("account"),
    LOGIN("login"),
    AUDIO_EPG("audioEpg"),
    BROWSE("browse"),
    CHROMECAST("chromecast"),
    GAMEDAY("gameday"),
    HOME("home"),
    NEWS("news"),
    SCORES("scores"),
    STANDINGS("standings"),
    TEAM("team"),
    WATCH("watch"),
    WATCH_GAMES("watchGames"),
    SETTINGS("settings"),
    /**
     * UNKNOWN has no variants, so fromString reaches it only through the fallback.
     */
    UNKNOWN;


    companion object {
        @JvmStatic
        fun fromString(name: String): AppLocation {
            AppLocation.values().forEach {
                it.variants.forEach { variant ->
                    if (variant.equals(name, true)) {
                        return it
                    }
                }
            }
            return UNKNOWN
        }
    }
}
