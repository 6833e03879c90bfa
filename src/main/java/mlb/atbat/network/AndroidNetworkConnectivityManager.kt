/*
 * Reports the device's internet status as a flow and checks reachability with short TCP connects.
 * Each collector of internetStatus registers a default-network callback whose events become Status
 * values. On onAvailable, when the INTERNET_CONNECTION_CHECKER feature is on, the result comes
 * from isInternetAvailable, which tries a host:port from shared preferences or else three DNS
 * hosts in order. Each probe runs on Dispatchers.IO and counts any IOException as unreachable.
 */
package mlb.atbat.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.preference.PreferenceManager
import mlb.atbat.core.R
import mlb.atbat.data.network.NetworkConnectivityManager
import mlb.atbat.domain.enumerable.FirebaseFeature
import mlb.atbat.usecase.config.FeatureEnabledUseCase

class AndroidNetworkConnectivityManager(
    context: Context,
    private val isFeatureEnabled: FeatureEnabledUseCase
) : NetworkConnectivityManager {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val preferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Preference key for the probe override read by isInternetAvailable; it is resolved once, at
     * construction.
     */
    private val probeHostKey = context.getString(R.string.internet_probe_host_pref_key)

    /**
     * Cold flow: each collector registers its own callback, and awaitClose keeps the producer open
     * until the collector cancels, then unregisters it. distinctUntilChanged drops repeats, so two
     * Available events in a row emit once.
     */
    override val internetStatus: Flow<NetworkConnectivityManager.Status> = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                // Callbacks run outside the coroutine, so each event launches a child in the
                // producer scope to call the suspending send. Emissions follow the order in which
                // these children finish, not the order of the callbacks.
                launch {
                    // With the checker feature off, an available network is reported as Available
                    // without any probe.
                    if (!isFeatureEnabled(FirebaseFeature.INTERNET_CONNECTION_CHECKER)) {
                        send(NetworkConnectivityManager.Status.Available)
                        return@launch
                    }
                    // A failed probe reports Unavailable even though the system reported a
                    // network.
                    if (isInternetAvailable()) send(NetworkConnectivityManager.Status.Available)
                    else send(NetworkConnectivityManager.Status.Unavailable)
                }
            }

            override fun onLosing(network: Network, maxMsToLive: Int) {
                super.onLosing(network, maxMsToLive)
                launch { send(NetworkConnectivityManager.Status.Losing) }
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                launch { send(NetworkConnectivityManager.Status.Lost) }
            }

            override fun onUnavailable() {
                super.onUnavailable()
                launch { send(NetworkConnectivityManager.Status.Unavailable) }
            }
        }
        // Only the network the system currently uses by default is tracked, not every network.
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    // Probes the public DNS hosts in turn and stops at the first one that answers.
    override suspend fun isInternetAvailable(): Boolean {
        // A setting ("host:port") points the probe at one host of this machine instead.
        preferences.getString(probeHostKey, null)?.let { probe ->
            return isReachable(probe.substringBeforeLast(':'), probe.substringAfterLast(':').toInt())
        }
        // The checks short-circuit left to right. With every host down, the caller waits through
        // three timeouts, up to 4500 ms of connect time.
        return isGoogleAvailable() || isCloudFlareAvailable() || isOpenDnsAvailable()
    }

    /**
     * Success means a TCP connect completed within TIME_OUT_MS. No data is sent. use closes the
     * socket whether or not the connect succeeds.
     */
    private suspend fun isReachable(host: String, port: Int) = withContext(Dispatchers.IO) {
        try {
            Socket().use { it.connect(InetSocketAddress(host, port), TIME_OUT_MS) }
            true
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Gives the same result as isReachable(GOOGLE_HOSTNAME, INET_PORT). The CloudFlare and OpenDNS
     * checks below repeat this pattern with their own host and port.
     */
    private suspend fun isGoogleAvailable() = withContext(Dispatchers.IO) {
        var isConnected: Boolean
        try {
            val socket = Socket()
            socket.connect(InetSocketAddress(GOOGLE_HOSTNAME, INET_PORT), TIME_OUT_MS)
            socket.close()
            isConnected = true
        } catch (e: IOException) {
            isConnected = false
        }
        return@withContext isConnected
    }

    private suspend fun isCloudFlareAvailable() = withContext(Dispatchers.IO) {
        var isConnected: Boolean
        try {
            val socket = Socket()
            socket.connect(InetSocketAddress(CLOUD_FLARE_HOSTNAME, CLOUD_FLARE_INET_PORT), TIME_OUT_MS)
            socket.close()
            isConnected = true
        } catch (e: IOException) {
            isConnected = false
        }
        return@withContext isConnected
    }

    private suspend fun isOpenDnsAvailable() = withContext(Dispatchers.IO) {
        var isConnected: Boolean
        try {
            val socket = Socket()
            socket.connect(InetSocketAddress(OPEN_DNS_HOSTNAME, INET_PORT), TIME_OUT_MS)
            socket.close()
            isConnected = true
        } catch (e: IOException) {
            isConnected = false
        }
        return@withContext isConnected
    }

    companion object {
        private const val GOOGLE_HOSTNAME = "8.8.8.8"
        private const val CLOUD_FLARE_HOSTNAME = "1.1.1.1"
        private const val OPEN_DNS_HOSTNAME = "208.67.222.222"
        /**
         * Port 53 is the standard DNS port. CLOUD_FLARE_INET_PORT uses the same value.
         */
        private const val INET_PORT = 53
        private const val CLOUD_FLARE_INET_PORT = INET_PORT
        /**
         * Connect timeout for each probe in milliseconds, passed to Socket.connect.
         */
        private const val TIME_OUT_MS = 1500
    }
}
