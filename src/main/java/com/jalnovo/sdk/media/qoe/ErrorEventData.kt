/*
 * Defines the QoE error event and the builder that assembles it: callers chain setters to fill the
 * builder, then build() checks the required values and copies the rest into the immutable data
 * class. The builder's properties can be read by anyone but written only through those setters,
 * and some of the setters implement the shared QoEEventAdDataBuilder interface. The event's
 * transient fields (data, qos, platform id, schema version) are either filled from the builder or
 * left at their defaults.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.service.ErrorReason
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.squareup.moshi.JsonClass

/**
 * A playback or service error of a playback session. Only the non-transient properties are read and written as JSON.
 */
@JsonClass(generateAdapter = true)
data class ErrorEventData(
    val applicationContext: ApplicationContext,
    val productType: ProductType?,
    val isFatal: Boolean,
    val source: ErrorSource,
    val errorId: String,
    val errorLevel: ErrorLevel,
    val errorName: QoePlaybackError,
    val playbackSessionId: String?,
    val playheadPosition: Long?,
    val videoBitrate: Long?,
    val videoAverageBitrate: Long?,
    val audioBitrate: Long?,
    val maxAllowedVideoBitrate: Long?,
    val segmentPosition: Long?,
    val cdnName: String?,
    val periodType: PeriodType?,
    val presentationType: PresentationType?,
    val networkType: NetworkType?,
    val liveLatencyAmount: Long?,
    val errorLocalizationKey: String?,
    val dictionaryVersion: String?,
    val underlyingSdkError: ErrorReason?,
    val errorMessage: String?,
    val contentKeys: Map<String, String>?,
    val clientGroupIds: String?,
    val serverGroupIds: String?,
    val adInsertionType: AdInsertionType?,
    val subscriptionType: String?,
    val adSessionId: String?,
    val adPodPlacement: AdPodPlacement?,
    val adPodData: AdPodData?,
    val adSlotData: AdSlotData?,
    @Transient override val data: Map<String, Any> = mapOf(),
    @Transient override val qos: Map<String, Any>? = null,
    @Transient val platformId: String? = null,
    @Transient override val eventSchemaVersion: String = QOEEvents.ERROR_EVENT_DATA_VERSION,
) : QoEEventData {

    /** Collects the values of one event; build() fails when a required one is missing. */
    class Builder : QoEEventAdDataBuilder {
        /**
         * Required: while this is null, build() throws an IllegalArgumentException whose message
         * is the field name, "applicationContext".
         */
        var applicationContext: ApplicationContext? = null
            private set
        /**
         * Optional; build() passes it through, null included.
         */
        var productType: ProductType? = null
            private set
        /**
         * A nullable Boolean so that unset differs from false: build() rejects null, so a
         * non-fatal error needs an explicit isFatal(false).
         */
        var isFatal: Boolean? = null
            private set
        var source: ErrorSource? = null
            private set
        var errorId: String? = null
            private set
        var errorLevel: ErrorLevel? = null
            private set
        /**
         * Like source, errorId and errorLevel above, this is required; build() fails if it was
         * never set or was last set to null.
         */
        var errorName: QoePlaybackError? = null
            private set
        /**
         * Overrides the interface property, so the session id can be read back through
         * QoEEventAdDataBuilder; the event accepts null here.
         */
        override var playbackSessionId: String? = null
            private set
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
        var dictionaryVersion: String? = null
            private set
        /**
         * Stored as the very map the caller passed; build() hands that same reference to the
         * event, while only the data map is rebuilt.
         */
        var contentKeys: Map<String, String>? = null
            private set
        var clientGroupIds: String? = null
            private set
        var serverGroupIds: String? = null
            private set
        /**
         * Left null unless set: build() does not derive it from any insertion strategy, so
         * skipping this call gives a null ad insertion type.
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
        /**
         * Entries may hold null values here; build() keeps only the non-null ones, so {a=1,
         * b=null} becomes {a=1}, and an unset map becomes an empty one.
         */
        var data: Map<String, Any?>? = null
            private set
        /**
         * Passed to the event as is; the setter is an interface override, like the session id's.
         */
        override var platformId: String? = null
            private set

        /**
         * Every setter stores its argument as given and returns this builder; null is accepted and
         * clears an earlier value, and the last call for a field wins.
         */
        fun applicationContext(applicationContext: ApplicationContext?): Builder = apply { this.applicationContext = applicationContext }
        override fun productType(productType: ProductType?): Builder = apply { this.productType = productType }
        fun isFatal(isFatal: Boolean?): Builder = apply { this.isFatal = isFatal }
        fun source(source: ErrorSource?): Builder = apply { this.source = source }
        fun errorId(errorId: String?): Builder = apply { this.errorId = errorId }
        fun errorLevel(errorLevel: ErrorLevel?): Builder = apply { this.errorLevel = errorLevel }
        fun errorName(errorName: QoePlaybackError?): Builder = apply { this.errorName = errorName }
        /**
         * The setters marked override belong to QoEEventAdDataBuilder, so shared QoE code can fill
         * them without knowing it holds an error builder.
         */
        override fun playbackSessionId(playbackSessionId: String?): Builder = apply { this.playbackSessionId = playbackSessionId }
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
        fun dictionaryVersion(dictionaryVersion: String?): Builder = apply { this.dictionaryVersion = dictionaryVersion }
        fun contentKeys(contentKeys: Map<String, String>?): Builder = apply { this.contentKeys = contentKeys }
        override fun clientGroupIds(clientGroupIds: String?): Builder = apply { this.clientGroupIds = clientGroupIds }
        override fun serverGroupIds(serverGroupIds: String?): Builder = apply { this.serverGroupIds = serverGroupIds }
        fun adInsertionType(adInsertionType: AdInsertionType?): Builder = apply { this.adInsertionType = adInsertionType }
        fun subscriptionType(subscriptionType: String?): Builder = apply { this.subscriptionType = subscriptionType }
        fun adSessionId(adSessionId: String?): Builder = apply { this.adSessionId = adSessionId }
        override fun adPodPlacement(adPodPlacement: AdPodPlacement?): Builder = apply { this.adPodPlacement = adPodPlacement }
        override fun adPodData(adPodData: AdPodData?): Builder = apply { this.adPodData = adPodData }
        override fun adSlotData(adSlotData: AdSlotData?): Builder = apply { this.adSlotData = adSlotData }
        override fun data(data: Map<String, Any?>?): Builder = apply { this.data = data }
        override fun platformId(platformId: String?): Builder = apply { this.platformId = platformId }

        // An error event carries neither a timestamp nor an ad playhead; these values are dropped.
        override fun monotonicTimestamp(monotonicTimestamp: Int?): Builder = this
        override fun adPlayheadPosition(adPlayheadPosition: Int?): Builder = this

        /**
         * Required values are checked in argument order, so with isFatal and errorId both missing
         * the message is "isFatal". Period type, localization key, underlying SDK error and
         * message have no setter and are always null, while qos and eventSchemaVersion are not
         * passed and keep their defaults, null and ERROR_EVENT_DATA_VERSION.
         */
        override fun build(): ErrorEventData = ErrorEventData(
            applicationContext = requireNotNull(applicationContext) { "applicationContext" },
            productType = productType,
            isFatal = requireNotNull(isFatal) { "isFatal" },
            source = requireNotNull(source) { "source" },
            errorId = requireNotNull(errorId) { "errorId" },
            errorLevel = requireNotNull(errorLevel) { "errorLevel" },
            errorName = requireNotNull(errorName) { "errorName" },
            playbackSessionId = playbackSessionId,
            playheadPosition = playheadPosition,
            videoBitrate = videoBitrate,
            videoAverageBitrate = videoAverageBitrate,
            audioBitrate = audioBitrate,
            maxAllowedVideoBitrate = maxAllowedVideoBitrate,
            segmentPosition = segmentPosition,
            cdnName = cdnName,
            periodType = null,
            presentationType = presentationType,
            networkType = networkType,
            liveLatencyAmount = liveLatencyAmount,
            errorLocalizationKey = null,
            dictionaryVersion = dictionaryVersion,
            underlyingSdkError = null,
            errorMessage = null,
            contentKeys = contentKeys,
            clientGroupIds = clientGroupIds,
            serverGroupIds = serverGroupIds,
            adInsertionType = adInsertionType,
            subscriptionType = subscriptionType,
            adSessionId = adSessionId,
            adPodPlacement = adPodPlacement,
            adPodData = adPodData,
            adSlotData = adSlotData,
            data = data.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
            platformId = platformId,
        )
    }
}
