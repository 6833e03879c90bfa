/*
 * Enum of the AUDIO and VIDEO media kinds, keyed by their wire strings, with UNKNOWN__ for any
 * value the schema EnumType does not list.
 */
package mlb.atbat.data.model.fosserver.type

import com.apollographql.apollo3.api.EnumType

enum class MediaType(val rawValue: String) {
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "MediaType",
            values = listOf(
                "AUDIO",
                "VIDEO",
            )
        )
        
        /**
         * Scans values() linearly for an exact rawValue match, so a lower-case "audio" or any
         * unlisted string yields UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): MediaType {
          for (v in values()) {
            if (v.rawValue == rawValue) {
              return v
            }
          }
          return UNKNOWN__
        }

        fun knownValues(): Array<MediaType> = arrayOf(
            AUDIO,
            VIDEO,
        )
    }
    
}
