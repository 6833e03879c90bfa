/*
 * Models one ad step of a playback session as a Moshi-serialised record and supplies a builder
 * that assembles it. Callers feed values through the builder's chainable setters in any order,
 * either directly or through the QoEEventDataBuilder interface. They then call build(), which
 * throws IllegalArgumentException naming the first missing required value. The four @Transient
 * properties are left out of the generated JSON adapter and need their defaults so that adapter
 * can still call the constructor. The built event carries no playhead, bitrate or group ids,
 * because the builder discards them.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.ServerRequest
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdStartupData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.jalvivik.androidmediaplugin.qoe.ads.data.MediaSegmentType
import com.jalvivik.androidmediaplugin.qoe.ads.data.PlaybackExitedCause
import com.squareup.moshi.JsonClass

/**
 * An ad step (ad playlist fetched, ...) of a playback session. Only the non-transient properties are read and written as JSON.
 */
@JsonClass(generateAdapter = true)
data class PlaybackAdEventData(
    val adActivity: AdActivity,
    val adSessionId: String,
    val adInsertionType: AdInsertionType,
    val subscriptionType: String,
    val serverRequest: ServerRequest?,
    val mediaSegmentType: MediaSegmentType?,
    val cause: PlaybackExitedCause?,
    val adPodPlacement: AdPodPlacement,
    val adPodData: AdPodData?,
    val adSlotData: AdSlotData?,
    val adVideoData: AdVideoData?,
    val adAudioData: AdAudioData?,
    val adSubtitleData: AdSubtitleData?,
    val adStartupData: AdStartupData?,
    val adErrorData: AdErrorData?,
    val playbackSessionId: String,
    val productType: ProductType,
    val networkType: NetworkType,
    val monotonicTimestamp: Int,
    val contentKeys: Map<String, String>,
    @Transient override val data: Map<String, Any> = mapOf(),
    @Transient override val qos: Map<String, Any>? = null,
    @Transient val platformId: String? = null,
    @Transient override val eventSchemaVersion: String = QOEEvents.PLAYBACK_AD_EVENT_DATA_VERSION,
) : QoEEventData {

    /** Collects the values of one event; build() fails when a required one is missing. */
    class Builder : QoEEventDataBuilder {
        /**
         * Each field starts null and can be read from outside but written only through its setter
         * below, so a partly filled builder can be inspected before build() without being changed
         * from outside.
         */
        var adActivity: AdActivity? = null
            private set
        var adSessionId: String? = null
            private set
        var adInsertionType: AdInsertionType? = null
            private set
        var subscriptionType: String? = null
            private set
        var serverRequest: ServerRequest? = null
            private set
        var mediaSegmentType: MediaSegmentType? = null
            private set
        var cause: PlaybackExitedCause? = null
            private set
        var adPodPlacement: AdPodPlacement? = null
            private set
        var adPodData: AdPodData? = null
            private set
        var adSlotData: AdSlotData? = null
            private set
        var adVideoData: AdVideoData? = null
            private set
        var adAudioData: AdAudioData? = null
            private set
        var adSubtitleData: AdSubtitleData? = null
            private set
        var adStartupData: AdStartupData? = null
            private set
        var adErrorData: AdErrorData? = null
            private set
        /**
         * Overrides a QoEEventDataBuilder property, so code holding only that interface can read
         * the session id; platformId below is exposed the same way.
         */
        override var playbackSessionId: String? = null
            private set
        var productType: ProductType? = null
            private set
        var networkType: NetworkType? = null
            private set
        /**
         * Kept as a nullable Int so an unset value differs from 0; build() rejects only null, so
         * monotonicTimestamp(0) is accepted.
         */
        var monotonicTimestamp: Int? = null
            private set
        var contentKeys: Map<String, String>? = null
            private set
        /**
         * Values may be null here; build() strips those entries instead of failing, since the
         * event's data map holds only non-null values.
         */
        var data: Map<String, Any?>? = null
            private set
        override var platformId: String? = null
            private set

        /**
         * Each setter stores its argument and returns the same builder, so calls chain; a later
         * call overwrites an earlier one and null clears the value, so
         * adSessionId("s").adSessionId(null) makes build() throw with the message adSessionId.
         */
        fun adActivity(adActivity: AdActivity?): Builder = apply { this.adActivity = adActivity }
        fun adSessionId(adSessionId: String?): Builder = apply { this.adSessionId = adSessionId }
        fun adInsertionType(adInsertionType: AdInsertionType?): Builder = apply { this.adInsertionType = adInsertionType }
        fun subscriptionType(subscriptionType: String?): Builder = apply { this.subscriptionType = subscriptionType }
        fun serverRequest(serverRequest: ServerRequest?): Builder = apply { this.serverRequest = serverRequest }
        fun mediaSegmentType(mediaSegmentType: MediaSegmentType?): Builder = apply { this.mediaSegmentType = mediaSegmentType }
        fun cause(cause: PlaybackExitedCause?): Builder = apply { this.cause = cause }
        fun adPodPlacement(adPodPlacement: AdPodPlacement?): Builder = apply { this.adPodPlacement = adPodPlacement }
        fun adPodData(adPodData: AdPodData?): Builder = apply { this.adPodData = adPodData }
        fun adSlotData(adSlotData: AdSlotData?): Builder = apply { this.adSlotData = adSlotData }
        fun adVideoData(adVideoData: AdVideoData?): Builder = apply { this.adVideoData = adVideoData }
        fun adAudioData(adAudioData: AdAudioData?): Builder = apply { this.adAudioData = adAudioData }
        fun adSubtitleData(adSubtitleData: AdSubtitleData?): Builder = apply { this.adSubtitleData = adSubtitleData }
        fun adStartupData(adStartupData: AdStartupData?): Builder = apply { this.adStartupData = adStartupData }
        fun adErrorData(adErrorData: AdErrorData?): Builder = apply { this.adErrorData = adErrorData }
        /**
         * These fill the common fields declared by QoEEventDataBuilder, so shared code can set
         * them without knowing the concrete builder.
         */
        override fun playbackSessionId(playbackSessionId: String?): Builder = apply { this.playbackSessionId = playbackSessionId }
        override fun productType(productType: ProductType?): Builder = apply { this.productType = productType }
        override fun networkType(networkType: NetworkType?): Builder = apply { this.networkType = networkType }
        override fun monotonicTimestamp(monotonicTimestamp: Int?): Builder = apply { this.monotonicTimestamp = monotonicTimestamp }
        fun contentKeys(contentKeys: Map<String, String>?): Builder = apply { this.contentKeys = contentKeys }
        override fun data(data: Map<String, Any?>?): Builder = apply { this.data = data }
        override fun platformId(platformId: String?): Builder = apply { this.platformId = platformId }

        // An ad event carries no playhead, bitrate or group ids; these values are dropped.
        override fun playheadPosition(playheadPosition: Long?): Builder = this
        override fun videoBitrate(videoBitrate: Long?): Builder = this
        override fun clientGroupIds(clientGroupIds: String?): Builder = this
        override fun serverGroupIds(serverGroupIds: String?): Builder = this

        /**
         * Checks required values in argument order, so the exception names the first one missing:
         * with everything set except subscriptionType and productType, the message is
         * subscriptionType. Required are adActivity, adSessionId, adInsertionType,
         * subscriptionType, adPodPlacement, playbackSessionId, productType, networkType,
         * monotonicTimestamp and contentKeys; the rest pass through even when null. A null data
         * becomes an empty map and null-valued entries are removed, so {a=1, b=null} becomes
         * {a=1}. qos and eventSchemaVersion keep their defaults. The builder is not reset, so
         * calling build() again yields another event from the same values.
         */
        override fun build(): PlaybackAdEventData = PlaybackAdEventData(
            adActivity = requireNotNull(adActivity) { "adActivity" },
            adSessionId = requireNotNull(adSessionId) { "adSessionId" },
            adInsertionType = requireNotNull(adInsertionType) { "adInsertionType" },
            subscriptionType = requireNotNull(subscriptionType) { "subscriptionType" },
            serverRequest = serverRequest,
            mediaSegmentType = mediaSegmentType,
            cause = cause,
            adPodPlacement = requireNotNull(adPodPlacement) { "adPodPlacement" },
            adPodData = adPodData,
            adSlotData = adSlotData,
            adVideoData = adVideoData,
            adAudioData = adAudioData,
            adSubtitleData = adSubtitleData,
            adStartupData = adStartupData,
            adErrorData = adErrorData,
            playbackSessionId = requireNotNull(playbackSessionId) { "playbackSessionId" },
            productType = requireNotNull(productType) { "productType" },
            networkType = requireNotNull(networkType) { "networkType" },
            monotonicTimestamp = requireNotNull(monotonicTimestamp) { "monotonicTimestamp" },
            contentKeys = requireNotNull(contentKeys) { "contentKeys" },
            data = data.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
            platformId = platformId,
        )
    }
}
