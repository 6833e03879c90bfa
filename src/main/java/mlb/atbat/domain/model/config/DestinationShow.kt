/*
 * Models when a navigation destination is shown, parsed from configuration text.
 */
package mlb.atbat.domain.model.config

import java.util.Locale

sealed class DestinationShow {
    object Always : DestinationShow()
    object LoggedIn : DestinationShow()
    object Anonymous : DestinationShow()

    companion object {
        /**
         * Matching ignores case under the root locale, so "LoggedIn" maps to LoggedIn; any
         * unrecognized text falls back to Always.
         */
        fun fromString(value: String): DestinationShow =
            when (value.lowercase(Locale.ROOT)) {
                "loggedin" -> LoggedIn
                "anonymous" -> Anonymous
                else -> Always
            }
    }
}
