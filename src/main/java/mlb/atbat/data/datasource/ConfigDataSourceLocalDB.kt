/*
 * Config source backed by a local cache, adding an id, fallback value, cache writes, raw row
 * access and expiry checks.
 */
package mlb.atbat.data.datasource

import mlb.atbat.data.database.entities.AppConfigCache

interface ConfigDataSourceLocalDB<T : Any> : ConfigDataSource<T> {

    val id: String
    fun getFallback(): T

    fun cacheData(data: T)
    suspend fun getRaw(): AppConfigCache?
    suspend fun getRefreshRate(): Long
    suspend fun isCacheExpired(): Boolean
    suspend fun validateCache()
}
