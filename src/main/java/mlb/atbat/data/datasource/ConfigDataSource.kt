/*
 * Suspending contract for loading a config value, null when unavailable.
 */
package mlb.atbat.data.datasource

interface ConfigDataSource<T: Any> {
    suspend fun getConfigData(): T?
}
