/*
 * Synchronous typed lookups of remote flag and config values by key or feature name.
 */
package mlb.atbat.data.datasource

interface RemoteFeatureFlagConfigDataSource {
    fun getBoolean(key: String): Boolean
    fun isFeatureEnabled(feature: String): Boolean
    fun getString(key: String): String
    fun getLong(key: String): Long
    fun getDouble(key: String): Double
}
