package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData

/** A builder of a QoE event that can carry the ad pod and slot of the ad playing. */
interface QoEEventAdDataBuilder : QoEEventDataBuilder {
    fun adPodData(adPodData: AdPodData?): QoEEventAdDataBuilder
    fun adPodPlacement(adPodPlacement: AdPodPlacement?): QoEEventAdDataBuilder
    fun adSlotData(adSlotData: AdSlotData?): QoEEventAdDataBuilder
    fun adPlayheadPosition(adPlayheadPosition: Int?): QoEEventAdDataBuilder
}
