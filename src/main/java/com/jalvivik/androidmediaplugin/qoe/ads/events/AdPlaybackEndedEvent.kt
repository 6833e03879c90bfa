package com.jalvivik.androidmediaplugin.qoe.ads.events

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.jalvivik.androidmediaplugin.qoe.ads.data.PlaybackExitedCause
import com.squareup.moshi.JsonClass

/**
 * Event reported when playback of an ad ends.
 *
 * @property adPodPlacement Since an ad pod can hold multiple ad slots, the placement indicates the
 * position of the ad as part of the overall ad pod.
 * @property adPodData Data shared across the ad slots of an ad pod.
 * @property adSlotData Represents the playback context of a single ad slot.
 * @property adVideoData Contains video rendition details.
 * @property adAudioData Contains audio rendition details.
 * @property adSubtitleData Contains subtitle rendition details.
 * @property cause Cause of playback exit.
 * @property adErrorData Object that describes the particulars of the ad error.
 */
@JsonClass(generateAdapter = true)
data class AdPlaybackEndedEvent(
    val adPodPlacement: AdPodPlacement,
    val adPodData: AdPodData,
    val adSlotData: AdSlotData,
    val adVideoData: AdVideoData?,
    val adAudioData: AdAudioData?,
    val adSubtitleData: AdSubtitleData?,
    val cause: PlaybackExitedCause,
    val adErrorData: AdErrorData?,
)
