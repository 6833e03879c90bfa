/*
 * Where an ad pod sits; midRollIndex uses the JSON key midrollIndex.
 */
package com.jalvivik.androidmediaplugin.qoe.ads.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdPodPlacement(
    val podPosition: PodPosition = PodPosition.preroll,
    @Json(name = "midrollIndex")
    val midRollIndex: Int? = null
)
