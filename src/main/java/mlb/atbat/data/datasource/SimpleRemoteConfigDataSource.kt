/*
 * Wraps a suspend lambda as a remote config source; each getConfigData call invokes it afresh.
 */
package mlb.atbat.data.datasource

import retrofit2.Response

class SimpleRemoteConfigDataSource<T>(
    val getDataFromApi: suspend () -> Response<T>
) : RemoteConfigDataSource<T> {
    override suspend fun getConfigData(): Response<T> {
        return getDataFromApi.invoke()
    }
}
