/*
 * Wraps one AdPodPlacement; the JsonClass annotation makes Moshi use
 * AdPodRequestedEventJsonAdapter for this class.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPodRequestedEvent(
    val adPodPlacement: AdPodPlacement
)
