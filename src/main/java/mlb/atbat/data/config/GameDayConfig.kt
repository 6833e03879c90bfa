/*
 * Holds version, scheme, domain and path strings as one immutable config value.
 */
package mlb.atbat.data.config

data class GameDayConfig(
    val version: String,
    val scheme: String,
    val domain: String,
    val path: String
)
