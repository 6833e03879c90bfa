/*
 * Maps feature strings to session features case-insensitively, for example "mlb_audio" to
 * MLB_AUDIO, with UNKNOWN for anything unmatched.
 */
package mlb.atbat.domain.model.media

import java.util.Locale

enum class SessionFeature {
    LEGACY_AUDIO,
    MLB_AUDIO,
    UNKNOWN;

    companion object {
        fun fromString(feature: String) =
            values().find { it.name == feature.uppercase(Locale.ENGLISH) } ?: UNKNOWN
    }
}
