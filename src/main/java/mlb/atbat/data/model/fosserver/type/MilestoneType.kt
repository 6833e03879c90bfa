/*
 * Lists the broadcast, inning, game and stream milestone kinds the server can report, keyed by
 * their wire strings. The companion pairs a schema EnumType with two helpers: safeValueOf decodes
 * strings, and knownValues gives the constants for iteration. The EnumType and knownValues both
 * hold the ten known values. UNKNOWN__ is in neither list and is reached only when safeValueOf
 * finds no match.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class MilestoneType(val rawValue: String) {
    BROADCAST_START("BROADCAST_START"),
    BROADCAST_END("BROADCAST_END"),
    INNING_START("INNING_START"),
    GAME_LIVE("GAME_LIVE"),
    INNING_END("INNING_END"),
    STREAM_START("STREAM_START"),
    STREAM_STOP("STREAM_STOP"),
    GAME_FINAL("GAME_FINAL"),
    GAME_WARMUP("GAME_WARMUP"),
    OTHER("OTHER"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "MilestoneType",
            values = listOf(
                "BROADCAST_START",
                "BROADCAST_END",
                "INNING_START",
                "GAME_LIVE",
                "INNING_END",
                "STREAM_START",
                "STREAM_STOP",
                "GAME_FINAL",
                "GAME_WARMUP",
                "OTHER",
            )
        )
        
        /**
         * Returns the constant whose rawValue equals the input exactly; "game_live" or any
         * unlisted string falls through to UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): MilestoneType {
          for (v in values()) {
            if (v.rawValue == rawValue) {
              return v
            }
          }
          return UNKNOWN__
        }

        /**
         * Leaves out UNKNOWN__, so callers that iterate this array see only the ten schema values.
         */
        fun knownValues(): Array<MilestoneType> = arrayOf(
            BROADCAST_START,
            BROADCAST_END,
            INNING_START,
            GAME_LIVE,
            INNING_END,
            STREAM_START,
            STREAM_STOP,
            GAME_FINAL,
            GAME_WARMUP,
            OTHER,
        )
    }
    
}
