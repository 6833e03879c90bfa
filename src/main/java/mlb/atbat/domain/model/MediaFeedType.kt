/*
 * Parses feed type strings into a fixed set of enum values.
 */
package mlb.atbat.domain.model

import java.util.Locale

enum class MediaFeedType {
    AWAY, HOME, NATIONAL, UNKNOWN;

    companion object {
        fun fromString(feedTypeString: String?): MediaFeedType {
            // Locale.ROOT upper-casing avoids locale-specific case rules; null or unrecognised
            // strings map to UNKNOWN.
            return when (feedTypeString?.uppercase(Locale.ROOT)) {
                "AWAY" -> AWAY
                "HOME" -> HOME
                "NATIONAL" -> NATIONAL
                else -> UNKNOWN
            }
        }
    }
}
