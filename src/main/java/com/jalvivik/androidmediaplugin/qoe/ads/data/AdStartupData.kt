/*
 * Two required integer ad startup values, serialized by a generated Moshi adapter.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdStartupData(
    val startTimestamp: Int,
    val requestDuration: Int
)
