/*
 * Converts ad-plugin QoE records into the SDK's media types, and splits URLs into host and path
 * parts. The server-request conversion hands each enum field to a one-to-one mapper below. It
 * passes a null network type or error through as null, lower-cases the method, and turns a blank
 * method into "get". The URL helpers come in HttpUrl and Uri variants, and only the Uri ones can
 * return null.
 */
package com.jalnovo.sdk.ktx

import android.net.Uri
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdFetchStatus
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdNetworkError
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdNetworkType
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdServerRequest
import com.jalnovo.sdk.media.FetchStatus
import com.jalnovo.sdk.media.NetworkError
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.ServerRequest
import okhttp3.HttpUrl

/**
 * Converts an [AdServerRequest] instance to the SDK's [ServerRequest] type.
 *
 * @return type [ServerRequest] contains server data properties.
 */
fun AdServerRequest.toSdkServerRequest(): ServerRequest =
    ServerRequest(
        status = status.toSdkFetchStatus(),
        serverIP = serverIP,
        cdnName = cdnName,
        networkType = networkType?.let { it.toSdkNetworkType() },
        timeToFirstByte = timeToFirstByte,
        error = error?.let { it.toSdkNetworkError() },
        host = host,
        path = path,
        method = method.takeIf { it.isNotBlank() }?.lowercase() ?: "get",
        statusCode = statusCode,
        requestId = requestId,
        roundTripTime = roundTripTime
    )

/**
 * This when has no else branch, so adding a constant to AdFetchStatus stops this compiling until a
 * branch is added; the same holds for the two mappers below.
 */
fun AdFetchStatus.toSdkFetchStatus(): FetchStatus =
    when (this) {
        AdFetchStatus.completed -> FetchStatus.completed
        AdFetchStatus.cancelled -> FetchStatus.cancelled
        AdFetchStatus.noNetwork -> FetchStatus.noNetwork
    }

fun AdNetworkType.toSdkNetworkType(): NetworkType =
    when (this) {
        AdNetworkType.cellular3g -> NetworkType.cellular3g
        AdNetworkType.cellular4g -> NetworkType.cellular4g
        AdNetworkType.cellular5g -> NetworkType.cellular5g
        AdNetworkType.wifi -> NetworkType.wifi
        AdNetworkType.ethernet -> NetworkType.ethernet
        AdNetworkType.unknown -> NetworkType.unknown
    }

fun AdNetworkError.toSdkNetworkError(): NetworkError =
    when (this) {
        AdNetworkError.dns -> NetworkError.dns
        AdNetworkError.timeout -> NetworkError.timeout
        AdNetworkError.notConnected -> NetworkError.notConnected
        AdNetworkError.prohibited -> NetworkError.prohibited
        AdNetworkError.unknown -> NetworkError.unknown
    }

fun HttpUrl.getHostWithScheme(): String = "$scheme://${host}"

/**
 * https://google.com:3000/v14/abc -> /v14/abc
 */
fun HttpUrl.getPathWithQueryParams(): String =
    if (encodedQuery != null && encodedQuery!!.isNotBlank()) {
        "$encodedPath?$encodedQuery"
    } else {
        // Used for a null or blank query, so a URL ending in a bare "?" yields only its path.
        encodedPath
    }

/**
 * Returns "scheme://host", the bare host when there is no scheme,
 * or null when a scheme is present without a host.
 */
fun Uri.getHostWithScheme(): String? {
    // With no scheme, such as a relative Uri, the host is returned alone and may itself be null.
    return if (this.scheme == null) {
        this.host
    } else {
        if (this.host != null) {
            // The port is left out, as in the HttpUrl version.
            return "$scheme://${host}"
        } else {
            null
        }
    }
}

/**
 * https://google.com:3000/v14/abc -> /v14/abc
 */
fun Uri.getPathWithQueryParams(): String? =
    if (this.encodedQuery != null && encodedQuery!!.isNotBlank()) {
        "$encodedPath?$encodedQuery"
    } else {
        // Unlike HttpUrl's, Uri's encodedPath can be null, so this result may be null.
        encodedPath
    }
