/*
 * Language keys read from each resource entry in the strings override config.
 */
package mlb.atbat.data.repository.config

internal const val ENGLISH = "en"
internal const val SPANISH = "es"
