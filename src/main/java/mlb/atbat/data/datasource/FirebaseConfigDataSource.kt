/*
 * Typed config lookups by key, plus every value as a string map.
 */
package mlb.atbat.data.datasource

interface FirebaseConfigDataSource {
    fun isFeatureEnabled(key: String): Boolean
    fun getBoolean(key: String): Boolean
    fun getString(key: String): String
    fun getLong(key: String): Long
    fun getDouble(key: String): Double
    fun getAll(): Map<String, String>
}
