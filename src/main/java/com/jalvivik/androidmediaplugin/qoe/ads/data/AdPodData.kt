/*
 * Sizes of an ad pod; both default to zero.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPodData(
    val plannedLength: Int = 0,
    val plannedSlotCount: Int = 0
)
