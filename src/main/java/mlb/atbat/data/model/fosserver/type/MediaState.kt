/*
 * Maps media state strings from the server onto enum constants. UNKNOWN__ catches any string that
 * the schema EnumType below does not list, so a new server value decodes instead of failing.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class MediaState(val rawValue: String) {
    ON("ON"),
    OFF("OFF"),
    ARCHIVE("ARCHIVE"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "MediaState",
            values = listOf(
                "ON",
                "OFF",
                "ARCHIVE",
            )
        )
        
        /**
         * Matches rawValue exactly and with case, so "on" or "LIVE" both return UNKNOWN__ rather
         * than throwing the way valueOf would.
         */
        fun safeValueOf(rawValue: String): MediaState {
          for (v in values()) {
            if (v.rawValue == rawValue) {
              return v
            }
          }
          return UNKNOWN__
        }

        fun knownValues(): Array<MediaState> = arrayOf(
            ON,
            OFF,
            ARCHIVE,
        )
    }
    
}
