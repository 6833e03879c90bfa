/*
 * Records one ad server fetch: status, network details, timings and the required host, path and
 * method; the last three fields default to null.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

data class AdServerRequest(
    val status: AdFetchStatus,
    val serverIP: String?,
    val cdnName: String?,
    val networkType: AdNetworkType?,
    val timeToFirstByte: Long?,
    val error: AdNetworkError?,
    val host: String,
    val path: String,
    val method: String,
    val statusCode: Int? = null,
    val requestId: String? = null,
    val roundTripTime: Long? = null
)
