/*
 * Holds one display name as an English string and a Spanish string.
 */
package mlb.atbat.domain.model

data class DisplayName(val en: String, val es: String)
