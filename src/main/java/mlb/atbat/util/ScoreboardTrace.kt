/*
 * Names a performance trace after one scoreboard Type value and attaches the scoreboard date, game
 * count, response time and deserialization time as string properties. The caller picks the Type at
 * construction. The companion holds the same trace names as constants, along with the property
 * keys and the date pattern. Each setter passes its value to the inherited addProperty and then
 * stores it in the backing field, so a read returns the last value recorded.
 */
package mlb.atbat.util

import org.joda.time.LocalDate

/**
 * The chosen Type's traceName is handed to the PerformanceTrace constructor, so the trace name is
 * fixed once the instance exists.
 */
class ScoreboardTrace(type: Type) : PerformanceTrace(type.traceName) {

    /**
     * These trace-name constants repeat the Type enum's strings value for value. Change both
     * together, or traces named by constant and by enum will stop matching.
     */
    companion object {
        const val PAGE_INFLATION_NAME = "total_scoreboard_page_view_loading_time"

        const val INIT_NAME = "scoreboard_init_both"
        const val VIEW_MODEL_NAME = "scoreboard_view_model_both"
        const val USE_CASE_NAME = "scoreboard_use_case_both"
        const val REPOSITORY_NAME = "scoreboard_repository_both"
        const val PAGER_NAME = "scoreboard_pager_both"
        const val FORMATTER_NAME = "scoreboard_formatter_both"
        const val CALENDAR_VIEW_MODEL_NAME = "scoreboard_calendar_view_model_both"

        const val CREATE_CARD_PREGAME = "create_card_pregame_both"
        const val CREATE_CARD_LIVE = "create_card_live_both"
        const val CREATE_CARD_FINAL = "create_card_final_both"

        const val CREATE_LIST_PREGAME = "create_list_pregame_both"
        const val CREATE_LIST_LIVE = "create_list_live_both"
        const val CREATE_LIST_FINAL = "create_list_final_both"

        const val CREATE_COMPACT_PREGAME = "create_compact_pregame_both"
        const val CREATE_COMPACT_LIVE = "create_compact_live_both"
        const val CREATE_COMPACT_FINAL = "create_compact_final_both"

        const val BIND_CARD_PREGAME = "bind_card_pregame_both"
        const val BIND_CARD_LIVE = "bind_card_live_both"
        const val BIND_CARD_FINAL = "bind_card_final_both"

        const val BIND_LIST_PREGAME = "bind_list_pregame_both"
        const val BIND_LIST_LIVE = "bind_list_live_both"
        const val BIND_LIST_FINAL = "bind_list_final_both"

        const val BIND_COMPACT_PREGAME = "bind_compact_pregame_both"
        const val BIND_COMPACT_LIVE = "bind_compact_live_both"
        const val BIND_COMPACT_FINAL = "bind_compact_final_both"

        const val VIEW_INFLATION_NAME = "scoreboard_view_inflation_both"

        /**
         * Keys that the setters below pass to addProperty.
         */
        const val RESPONSE_TIME_PROPERTY = "response_time_both"
        const val RESPONSE_DESERIALIZATION_PROPERTY = "response_deserialization_time_both"

        const val DATE_PROPERTY = "scoreboard_date_both"
        const val GAMES_PROPERTY = "game_count_both"
        /**
         * Joda pattern that the date setter uses to turn the LocalDate into the attached string.
         */
        const val DATE_FORMAT: String = "YYYY-MM-dd"
    }

    enum class Type(val traceName: String) {
        INIT("scoreboard_init_both"),
        VIEW_INFLATION("scoreboard_view_inflation_both"),
        PAGE_VIEW_INFLATION("total_scoreboard_page_view_loading_time"),
        VIEW_MODEL("scoreboard_view_model_both"),
        USE_CASE("scoreboard_use_case_both"),
        REPOSITORY("scoreboard_repository_both"),
        PAGER("scoreboard_pager_both"),
        FORMATTER("scoreboard_formatter_both"),
        CALENDAR_VIEW_MODEL("scoreboard_calendar_view_model_both"),
        CREATE_CARD_PREGAME("create_card_pregame_both"),
        CREATE_CARD_LIVE("create_card_live_both"),
        CREATE_CARD_FINAL("create_card_final_both"),
        CREATE_LIST_PREGAME("create_list_pregame_both"),
        CREATE_LIST_LIVE("create_list_live_both"),
        CREATE_LIST_FINAL("create_list_final_both"),
        CREATE_COMPACT_PREGAME("create_compact_pregame_both"),
        CREATE_COMPACT_LIVE("create_compact_live_both"),
        CREATE_COMPACT_FINAL("create_compact_final_both"),
        BIND_CARD_PREGAME("bind_card_pregame_both"),
        BIND_CARD_LIVE("bind_card_live_both"),
        BIND_CARD_FINAL("bind_card_final_both"),
        BIND_LIST_PREGAME("bind_list_pregame_both"),
        BIND_LIST_LIVE("bind_list_live_both"),
        BIND_LIST_FINAL("bind_list_final_both"),
        BIND_COMPACT_PREGAME("bind_compact_pregame_both"),
        BIND_COMPACT_LIVE("bind_compact_live_both"),
        BIND_COMPACT_FINAL("bind_compact_final_both")
    }

    var date: LocalDate? = null
        set(value) {
            // A null value skips both addProperty and the assignment, so the previously stored
            // date stays and no property is added.
            value?.toString(DATE_FORMAT)?.let { dateStr ->
                addProperty(DATE_PROPERTY, dateStr)
                field = value
            }
        }

    /**
     * -1 is the unset default. It is never attached unless the setter runs, because only the
     * setter calls addProperty.
     */
    var gameCount: Int = -1
        set(value) {
            addProperty(GAMES_PROPERTY, value.toString())
            field = value
        }

    var responseTimeMs: Long? = null
        set(value) {
            // value.toString() on a null Long gives the text "null", which is still attached as
            // the property.
            addProperty(RESPONSE_TIME_PROPERTY, value.toString())
            field = value
        }

    var deserializationTimeMs: Long? = null
        set(value) {
            // Works like responseTimeMs: the value is attached first, and a null is recorded as
            // the text "null".
            addProperty(RESPONSE_DESERIALIZATION_PROPERTY, value.toString())
            field = value
        }
}
