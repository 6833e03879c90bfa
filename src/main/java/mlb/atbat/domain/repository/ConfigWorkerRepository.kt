/*
 * Generic config source: T is the stored config and S is what fetchAndPersistConfig returns; the
 * three getters may return null.
 */
package mlb.atbat.domain.repository

import org.joda.time.DateTime

interface ConfigWorkerRepository<T, S> {
    suspend fun getConfig(): T?
    suspend fun getRefreshRate(): Long?
    suspend fun getUpdateTime(): DateTime?
    suspend fun fetchAndPersistConfig(): S
}
