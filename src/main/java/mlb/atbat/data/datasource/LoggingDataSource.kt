/*
 * Sets log attributes; the network interceptor defaults to null.
 */
package mlb.atbat.data.datasource

import okhttp3.Interceptor

interface LoggingDataSource {
    fun setAttribute(key: String, value: String)

    val networkInterceptor: Interceptor?
        get() = null
}
