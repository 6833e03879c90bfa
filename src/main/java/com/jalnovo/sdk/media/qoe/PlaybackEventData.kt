/*
 * Models one playback event of a session as a Moshi-serialised record and supplies a builder that
 * assembles it. Values are fed through chainable setters, directly or through the
 * QoEEventAdDataBuilder interface, which also carries the ad pod, slot and ad playhead values.
 * build() then checks the required ones and throws IllegalArgumentException naming the first that
 * is missing. Many constructor properties have no builder input: build() sets periodType to
 * PeriodType.deprecated and leaves the cause, buffer, duration, seek, error and CDN fallback
 * values null. The four @Transient properties stay out of the JSON and need their defaults for the
 * generated adapter.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.SeekDirection
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.squareup.moshi.JsonClass

/**
 * A playback event (started, paused, seeked, ended, ...) of a playback session. Only the non-transient properties are read and written as JSON.
 */
@JsonClass(generateAdapter = true)
data class PlaybackEventData(
    val playbackActivity: PlaybackActivity,
    val productType: ProductType,
    val streamUrl: String,
    val playbackSessionId: String,
    val playheadPosition: Long,
    val videoBitrate: Long,
    val videoAverageBitrate: Long,
    val audioBitrate: Long,
    val maxAllowedVideoBitrate: Long,
    val segmentPosition: Long?,
    val cdnName: String,
    val periodType: PeriodType,
    val presentationType: PresentationType,
    val networkType: NetworkType,
    val liveLatencyAmount: Long?,
    val cause: String?,
    val bufferType: BufferType?,
    val duration: Long?,
    val playerSeekDirection: PlayerSeekDirection?,
    val seekDistance: Long?,
    val seekDirection: SeekDirection?,
    val seekSize: Long?,
    val playbackError: QoePlaybackError?,
    val playbackErrorDetail: String?,
    val cdnRequestedTrail: List<String>?,
    val cdnFailedTrail: List<String>?,
    val cdnFallbackCount: Int?,
    val isCdnFallback: Boolean?,
    val contentKeys: Map<String, String>,
    val clientGroupIds: String?,
    val serverGroupIds: String?,
    val monotonicTimestamp: Int?,
    val adInsertionType: AdInsertionType,
    val subscriptionType: String?,
    val adSessionId: String?,
    val adPodPlacement: AdPodPlacement?,
    val adPodData: AdPodData?,
    val adSlotData: AdSlotData?,
    val adPlayheadPosition: Int?,
    @Transient override val data: Map<String, Any> = mapOf(),
    @Transient override val qos: Map<String, Any>? = null,
    @Transient val platformId: String? = null,
    @Transient override val eventSchemaVersion: String = QOEEvents.PLAYBACK_EVENT_DATA_VERSION,
) : QoEEventData {

    /** Collects the values of one event; build() fails when a required one is missing. */
    class Builder : QoEEventAdDataBuilder {
        /**
         * Every field starts null, is readable from outside and is written only through its
         * setter; the properties that build() sets itself have no field, so they cannot be
         * supplied through this builder.
         */
        var playbackActivity: PlaybackActivity? = null
            private set
        var productType: ProductType? = null
            private set
        var streamUrl: String? = null
            private set
        /**
         * Overrides a QoEEventAdDataBuilder property, so shared code can read the session id
         * through the interface; platformId at the end works the same way.
         */
        override var playbackSessionId: String? = null
            private set
        /**
         * playheadPosition, videoBitrate and the other bitrates are required by build(), but only
         * null fails, so a value of 0 is accepted.
         */
        var playheadPosition: Long? = null
            private set
        var videoBitrate: Long? = null
            private set
        var videoAverageBitrate: Long? = null
            private set
        var audioBitrate: Long? = null
            private set
        var maxAllowedVideoBitrate: Long? = null
            private set
        /**
         * segmentPosition and liveLatencyAmount are optional and reach the event as null when
         * never set.
         */
        var segmentPosition: Long? = null
            private set
        var cdnName: String? = null
            private set
        var presentationType: PresentationType? = null
            private set
        var networkType: NetworkType? = null
            private set
        var liveLatencyAmount: Long? = null
            private set
        var contentKeys: Map<String, String>? = null
            private set
        var clientGroupIds: String? = null
            private set
        var serverGroupIds: String? = null
            private set
        /**
         * Optional here, whereas PlaybackAdEventData.Builder requires monotonicTimestamp; an unset
         * value yields a null timestamp in the event.
         */
        var monotonicTimestamp: Int? = null
            private set
        /**
         * adInsertionType is required by build() even though the ad session and pod fields after
         * it are optional.
         */
        var adInsertionType: AdInsertionType? = null
            private set
        var subscriptionType: String? = null
            private set
        var adSessionId: String? = null
            private set
        var adPodPlacement: AdPodPlacement? = null
            private set
        var adPodData: AdPodData? = null
            private set
        var adSlotData: AdSlotData? = null
            private set
        var adPlayheadPosition: Int? = null
            private set
        /**
         * May hold null values; build() removes those entries because the event's data map holds
         * only non-null values.
         */
        var data: Map<String, Any?>? = null
            private set
        override var platformId: String? = null
            private set

        /**
         * Each setter stores its argument and returns the same builder for chaining; the last call
         * wins and null clears, so cdnName("x").cdnName(null) makes build() throw with the message
         * cdnName.
         */
        fun playbackActivity(playbackActivity: PlaybackActivity?): Builder = apply { this.playbackActivity = playbackActivity }
        override fun productType(productType: ProductType?): Builder = apply { this.productType = productType }
        fun streamUrl(streamUrl: String?): Builder = apply { this.streamUrl = streamUrl }
        override fun playbackSessionId(playbackSessionId: String?): Builder = apply { this.playbackSessionId = playbackSessionId }
        /**
         * Unlike PlaybackAdEventData.Builder, which ignores these interface calls, this builder
         * stores the playhead and bitrate values it receives.
         */
        override fun playheadPosition(playheadPosition: Long?): Builder = apply { this.playheadPosition = playheadPosition }
        override fun videoBitrate(videoBitrate: Long?): Builder = apply { this.videoBitrate = videoBitrate }
        fun videoAverageBitrate(videoAverageBitrate: Long?): Builder = apply { this.videoAverageBitrate = videoAverageBitrate }
        fun audioBitrate(audioBitrate: Long?): Builder = apply { this.audioBitrate = audioBitrate }
        fun maxAllowedVideoBitrate(maxAllowedVideoBitrate: Long?): Builder = apply { this.maxAllowedVideoBitrate = maxAllowedVideoBitrate }
        fun segmentPosition(segmentPosition: Long?): Builder = apply { this.segmentPosition = segmentPosition }
        fun cdnName(cdnName: String?): Builder = apply { this.cdnName = cdnName }
        fun presentationType(presentationType: PresentationType?): Builder = apply { this.presentationType = presentationType }
        override fun networkType(networkType: NetworkType?): Builder = apply { this.networkType = networkType }
        fun liveLatencyAmount(liveLatencyAmount: Long?): Builder = apply { this.liveLatencyAmount = liveLatencyAmount }
        fun contentKeys(contentKeys: Map<String, String>?): Builder = apply { this.contentKeys = contentKeys }
        /**
         * Group ids are stored as given and stay optional in build().
         */
        override fun clientGroupIds(clientGroupIds: String?): Builder = apply { this.clientGroupIds = clientGroupIds }
        override fun serverGroupIds(serverGroupIds: String?): Builder = apply { this.serverGroupIds = serverGroupIds }
        override fun monotonicTimestamp(monotonicTimestamp: Int?): Builder = apply { this.monotonicTimestamp = monotonicTimestamp }
        fun adInsertionType(adInsertionType: AdInsertionType?): Builder = apply { this.adInsertionType = adInsertionType }
        fun subscriptionType(subscriptionType: String?): Builder = apply { this.subscriptionType = subscriptionType }
        fun adSessionId(adSessionId: String?): Builder = apply { this.adSessionId = adSessionId }
        /**
         * These four override QoEEventAdDataBuilder, so shared code can attach ad pod, slot and ad
         * playhead values to this event.
         */
        override fun adPodPlacement(adPodPlacement: AdPodPlacement?): Builder = apply { this.adPodPlacement = adPodPlacement }
        override fun adPodData(adPodData: AdPodData?): Builder = apply { this.adPodData = adPodData }
        override fun adSlotData(adSlotData: AdSlotData?): Builder = apply { this.adSlotData = adSlotData }
        override fun adPlayheadPosition(adPlayheadPosition: Int?): Builder = apply { this.adPlayheadPosition = adPlayheadPosition }
        override fun data(data: Map<String, Any?>?): Builder = apply { this.data = data }
        override fun platformId(platformId: String?): Builder = apply { this.platformId = platformId }

        /**
         * Checks required values in argument order, so the message names the first missing one;
         * for example, with streamUrl and cdnName unset it is streamUrl. periodType is always
         * PeriodType.deprecated, and the thirteen properties from cause to isCdnFallback are
         * always null, since nothing in the builder supplies them. A null data becomes an empty
         * map and null-valued entries are dropped, so {k=v, x=null} becomes {k=v}. qos and
         * eventSchemaVersion keep their defaults; the builder is not reset, so it can build again.
         */
        override fun build(): PlaybackEventData = PlaybackEventData(
            playbackActivity = requireNotNull(playbackActivity) { "playbackActivity" },
            productType = requireNotNull(productType) { "productType" },
            streamUrl = requireNotNull(streamUrl) { "streamUrl" },
            playbackSessionId = requireNotNull(playbackSessionId) { "playbackSessionId" },
            playheadPosition = requireNotNull(playheadPosition) { "playheadPosition" },
            videoBitrate = requireNotNull(videoBitrate) { "videoBitrate" },
            videoAverageBitrate = requireNotNull(videoAverageBitrate) { "videoAverageBitrate" },
            audioBitrate = requireNotNull(audioBitrate) { "audioBitrate" },
            maxAllowedVideoBitrate = requireNotNull(maxAllowedVideoBitrate) { "maxAllowedVideoBitrate" },
            segmentPosition = segmentPosition,
            cdnName = requireNotNull(cdnName) { "cdnName" },
            periodType = PeriodType.deprecated,
            presentationType = requireNotNull(presentationType) { "presentationType" },
            networkType = requireNotNull(networkType) { "networkType" },
            liveLatencyAmount = liveLatencyAmount,
            cause = null,
            bufferType = null,
            duration = null,
            playerSeekDirection = null,
            seekDistance = null,
            seekDirection = null,
            seekSize = null,
            playbackError = null,
            playbackErrorDetail = null,
            cdnRequestedTrail = null,
            cdnFailedTrail = null,
            cdnFallbackCount = null,
            isCdnFallback = null,
            contentKeys = requireNotNull(contentKeys) { "contentKeys" },
            clientGroupIds = clientGroupIds,
            serverGroupIds = serverGroupIds,
            monotonicTimestamp = monotonicTimestamp,
            adInsertionType = requireNotNull(adInsertionType) { "adInsertionType" },
            subscriptionType = subscriptionType,
            adSessionId = adSessionId,
            adPodPlacement = adPodPlacement,
            adPodData = adPodData,
            adSlotData = adSlotData,
            adPlayheadPosition = adPlayheadPosition,
            data = data.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
            platformId = platformId,
        )
    }
}
