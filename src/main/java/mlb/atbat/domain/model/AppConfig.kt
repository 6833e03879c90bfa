/*
 * Wraps the watch tab configuration as the app-level configuration value.
 */
package mlb.atbat.domain.model

data class AppConfig(
    val watchTabConfig: WatchTabConfig,
)
