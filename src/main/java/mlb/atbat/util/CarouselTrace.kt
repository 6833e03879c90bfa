/*
 * Names performance traces for carousel loading and transitions and attaches request and item
 * details to them as properties. Each Type supplies the trace name passed to PerformanceTrace.
 * Every mutable property forwards each assignment to addProperty under a fixed key before storing
 * it in its backing field.
 */
package mlb.atbat.util

class CarouselTrace(type: Type) : PerformanceTrace(type.traceName) {
    /**
     * Some entries share a trace name string. Both playlist response-time types use one name, and
     * both featured-game transition types use another, so their measurements are reported under
     * the same name.
     */
    enum class Type(val traceName: String) {
        // Carousel traces
        PLAYLIST_DEFINITION_RESPONSE_TIME(CAROUSEL_PLAYLIST_RESPONSE_TIME),
        PLAYLIST_SINGLE_RESPONSE_TIME(CAROUSEL_SINGLE_PLAYLIST_RESPONSE_TIME),
        BIND_CAROUSEL_ITEM_TIME(CAROUSEL_BIND_SINGLE_ITEM_TIME),
        PLAYLIST_TRANSITION_ROW(CAROUSEL_PLAYLIST_TRANSITION_ROW_TIME),
        PLAYLIST_TRANSITION_EMPTY_ROW(CAROUSEL_PLAYLIST_TRANSITION_ROW_EMPTY_TIME),
        FEATURED_GAME_TRANSITION_TIME(CAROUSEL_FEATURED_GAME_TRANSITION_TIME),
        FEATURED_GAMES_ROW_TRANSITION_TIME(CAROUSEL_FEATURED_GAMES_ROW_TRANSITION_TIME),
        FEATURED_COMBINED_TIME(FEATURED_TOTAL_TIME)
    }

    /**
     * Every setter here converts the value with toString(), so assigning null passes the text
     * "null" rather than skipping the property. Reassigning calls addProperty again under the same
     * key.
     */
    var responseTimeMs: Long? = null
        set(value) {
            addProperty(RESPONSE_TIME_PROPERTY, value.toString())
            field = value
        }

    var deserializationTimeMs: Long? = null
        set(value) {
            addProperty(RESPONSE_DESERIALIZATION_PROPERTY, value.toString())
            field = value
        }

    var url: String? = null
        set(value) {
            addProperty(REQUEST_URL_PROPERTY, value.toString())
            field = value
        }

    var itemTitle: String? = null
        set(value) {
            addProperty(ITEM_TITLE, value.toString())
            field = value
        }

    var playlistTitle: String? = null
        set(value) {
            addProperty(PLAYLIST_TITLE, value.toString())
            field = value
        }

    var matchupText: String? = null
        set(value) {
            addProperty(MATCHUP, value.toString())
            field = value
        }

    /**
     * These trace names and property keys are compile-time constants, so the Type enum can take
     * them as constructor arguments.
     */
    companion object {
        // overall response time
        const val CAROUSEL_PLAYLIST_RESPONSE_TIME = "carousel_playlist_response_time_both"
        const val CAROUSEL_SINGLE_PLAYLIST_RESPONSE_TIME = "carousel_playlist_response_time_both"
        const val RESPONSE_TIME_PROPERTY = "response_time_both"

        // playlist deserialization time
        const val RESPONSE_DESERIALIZATION_PROPERTY = "response_deserialization_time_both"

        // request url
        const val REQUEST_URL_PROPERTY = "request_url"

        // item traces
        const val CAROUSEL_BIND_SINGLE_ITEM_TIME = "carousel_item_bind_time"
        const val ITEM_TITLE = "carousel_item_title"

        // playlist traces
        const val CAROUSEL_PLAYLIST_TRANSITION_ROW_TIME = "carousel_playlist_transition_row_time"
        const val CAROUSEL_PLAYLIST_TRANSITION_ROW_EMPTY_TIME = "carousel_playlist_transition_row_empty_time"
        const val PLAYLIST_TITLE = "carousel_playlist_title"

        // featured game traces
        const val CAROUSEL_FEATURED_GAME_TRANSITION_TIME = "carousel_featured_games_transition_time"
        const val CAROUSEL_FEATURED_GAMES_ROW_TRANSITION_TIME = "carousel_featured_games_transition_time"
        const val MATCHUP = "carousel_game_matchup"

        // combined traces
        const val FEATURED_TOTAL_TIME = "carousel_featured_content_total"
    }
}
