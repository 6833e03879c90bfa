/*
 * Holds the measurements of one download; only failureType may be null, and Moshi generates the
 * JSON adapter.
 */
package com.jalnovo.sdk.media.qoe

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DownloadMetadata(
    val cdnUrl: String,
    val downloadStartTime: Long,
    val downloadTotalTime: Long,
    val rtt: Int,
    val downloadByteSize: Int,
    val downloadSuccessful: Boolean,
    val dataType: SnapshotDownloadDataType,
    val httpStatus: Int,
    val failureType: SnapshotDownloadFailure?
)
