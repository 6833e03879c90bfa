package mlb.atbat.domain.model.config

/**
 * Encompasses common behavior for all config items provided by Remote Config
 */
interface RemoteConfigItem {
    /**
     * Key identifying this item among Remote Config entries.
     */
    val key: String
}
