/*
 * Fetches T wrapped in a Retrofit Response, so callers see the HTTP status.
 */
package mlb.atbat.data.datasource

import retrofit2.Response

interface RemoteConfigDataSource<T> {
    suspend fun getConfigData(): Response<T>
}
