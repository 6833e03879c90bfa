package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdServerRequest
import com.squareup.moshi.JsonClass

/**
 * Event that will be fired when ad data has been fetched
 */
@JsonClass(generateAdapter = true)
data class AdPodFetchedEvent(
    /**
     * information about the position of the ad pod
     */
    val adPodPlacement: AdPodPlacement,
    /**
     * information about the ad pod
     */
    val adPodData: AdPodData,
    /**
     * information about the ad request
     */
    val serverRequest: AdServerRequest
)
