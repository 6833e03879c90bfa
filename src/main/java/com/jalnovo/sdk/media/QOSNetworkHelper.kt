package com.jalnovo.sdk.media

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.jalnovo.sdk.media.qoe.QoePlaybackError
import com.jalnovo.sdk.service.ForbiddenException
import com.jalnovo.sdk.service.ServiceException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The network facts QoS events carry: the connection type and the kind of a failure. */
open class QOSNetworkHelper(private val context: Context) {

    /** The type of the active network. */
    open fun currentNetworkType(): NetworkType {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.unknown
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return NetworkType.unknown
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> NetworkType.wifi
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> NetworkType.ethernet
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> NetworkType.cellular4g
            else -> NetworkType.unknown
        }
    }

    /** The fetch error of an error case; a case that is no fetch error is unexpected. */
    fun translateFetchError(case: String): MediaFetchError =
        MediaFetchError.values().firstOrNull { it.name == case } ?: MediaFetchError.unexpectedError

    /** The network error of a failed request; null when nothing failed. */
    fun translateLicenseError(e: Throwable?): NetworkError? = e?.let { translateNetworkError(it) }

    /** The network error of [e]: a timeout, a host that did not resolve, or another failure. */
    fun translateNetworkError(e: Throwable): NetworkError = when (e) {
        is SocketTimeoutException -> NetworkError.timeout
        is UnknownHostException -> NetworkError.dns
        is ForbiddenException -> NetworkError.prohibited
        else -> NetworkError.unknown
    }

    /** The QoE error name of a request's network error: a prohibited request is blocked, a failed one a network failure. */
    fun translateNetworkError(error: NetworkError): QoePlaybackError = when (error) {
        NetworkError.prohibited -> QoePlaybackError.requestBlocked
        NetworkError.unknown -> QoePlaybackError.unknown
        else -> QoePlaybackError.networkFailure
    }

    /** Like [translateNetworkError], for errors that did not come from a service; null for none. */
    fun translateNonServiceError(e: Throwable?): NetworkError? =
        e?.takeIf { it !is ServiceException }?.let { translateNetworkError(it) }
}
