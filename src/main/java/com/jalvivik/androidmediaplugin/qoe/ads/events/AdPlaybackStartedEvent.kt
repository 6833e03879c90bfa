package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.squareup.moshi.JsonClass

/**
 * Event that will be fired when ad started
 */
@JsonClass(generateAdapter = true)
data class AdPlaybackStartedEvent(
    /**
     * information about the position of the ad pod
     */
    val adPodPlacement: AdPodPlacement,
    /**
     * information about the ad pod
     */
    val adPodData: AdPodData,
    /**
     * information about the ad slot
     */
    val adSlotData: AdSlotData,
    /**
     * information about the ad video stream
     */
    val adVideoData: AdVideoData,
    /**
     * information about the ad audio stream
     */
    val adAudioData: AdAudioData,
    /**
     * information about the ad subtitle stream
     */
    val adSubtitleData: AdSubtitleData
)
