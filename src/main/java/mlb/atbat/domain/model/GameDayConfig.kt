/*
 * Holds version, scheme, domain and path strings as one value-compared configuration.
 */
package mlb.atbat.domain.model

data class GameDayConfig(val version: String, val scheme: String, val domain: String, val path: String)
