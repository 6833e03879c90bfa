/*
 * Exposes connectivity as a Flow of Status values to observe, plus a suspending one-off
 * availability check.
 */
package mlb.atbat.data.network

import kotlinx.coroutines.flow.Flow

interface NetworkConnectivityManager {

    val internetStatus: Flow<Status>

    suspend fun isInternetAvailable(): Boolean

    sealed interface Status {
        object Available : Status
        object Losing : Status
        object Lost : Status
        object Unavailable : Status
    }
}
