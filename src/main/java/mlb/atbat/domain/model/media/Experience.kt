/*
 * Parses an experience name case-insensitively, so "mlb" gives MLB, and maps any unmatched string
 * to UNKNOWN.
 */
package mlb.atbat.domain.model.media

import java.util.Locale

enum class Experience {
    LEGACY,
    MLB,
    UNKNOWN;

    companion object {

        fun fromString(exp: String): Experience {

            return values().firstOrNull { it.name == exp.uppercase(Locale.ENGLISH) } ?: UNKNOWN
        }
    }
}
