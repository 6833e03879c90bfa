/*
 * Holds one startup step of a playback session as a flat set of QoE fields, and assembles it
 * through a fluent Builder. Callers set values one at a time on the Builder, whose properties
 * change only through its setter methods, and then call build(). build() checks five required
 * values, copies the rest, and passes null for every constructor property the Builder has no field
 * for. It also lets eventSchemaVersion take its default. The data and qos maps lose their
 * null-valued entries on the way, because the built event holds maps of non-null values. build()
 * does not reset the builder, so values it already holds carry into any later build().
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.internal.media.PlaybackAttributes
import com.jalnovo.sdk.internal.media.PlaybackVariant
import com.jalnovo.sdk.media.MediaFetchError
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.PlaybackIntent
import com.jalnovo.sdk.media.ServerRequest
import com.jalvivik.androidmediaplugin.qoe.ads.data.MediaSegmentType
import com.squareup.moshi.JsonClass

/**
 * A startup step (requested, fetched, DRM key fetched, ready, ...) of a playback session. Only the non-transient properties are read and written as JSON.
 */
@JsonClass(generateAdapter = true)
data class PlaybackStartupEventData(
    val startupActivity: StartupActivity,
    val productType: ProductType,
    val playbackSessionId: String,
    val playheadPosition: Long?,
    val networkType: NetworkType,
    val playbackIntent: PlaybackIntent?,
    val mediaPreBuffer: Boolean?,
    val bufferSegmentDuration: Long?,
    val videoPlayerName: String?,
    val videoPlayerVersion: String?,
    val playbackUrl: String?,
    val playbackScenario: String?,
    val localMedia: Boolean?,
    val serverRequest: ServerRequest?,
    val cpuPercentage: Int?,
    val freeMemory: Int?,
    val playlistAudioChannels: Int?,
    val playlistAudioCodec: String?,
    val playlistAudioLanguage: String?,
    val playlistAudioName: String?,
    val playlistSubtitleLanguage: String?,
    val playlistSubtitleName: String?,
    val subtitleVisibility: Boolean?,
    val playlistVideoCodec: String?,
    val playlistVideoRange: String?,
    val streamUrl: String?,
    val attributes: PlaybackAttributes?,
    val streamVariants: List<PlaybackVariant>?,
    val mediaFetchError: MediaFetchError?,
    val drmKeyId: String?,
    val videoBitrate: Long?,
    val videoAverageBitrate: Long?,
    val playlistChannels: String?,
    val playlistName: String?,
    val playlistLanguage: String?,
    val mediaSegmentType: MediaSegmentType?,
    val playlistResolution: String?,
    val playlistFrameRate: Double?,
    val contentKeys: Map<String, String>,
    val playbackError: QoePlaybackError?,
    val playbackErrorDetail: String?,
    val cdnRequestedTrail: List<String>?,
    val cdnFailedTrail: List<String>?,
    val cdnFallbackCount: Int?,
    val isCdnFallback: Boolean?,
    val clientGroupIds: String?,
    val serverGroupIds: String?,
    val monotonicTimestamp: Int?,
    val adInsertionType: AdInsertionType?,
    val subscriptionType: String?,
    val totalPodCount: Int?,
    val adSessionId: String?,
    val totalSlotCount: Int?,
    val totalAdLength: Int?,
    val createAdSessionResponseCode: Int?,
    val getPodsResponseCode: Int?,
    @Transient override val data: Map<String, Any> = mapOf(),
    @Transient override val qos: Map<String, Any>? = null,
    @Transient val platformId: String? = null,
    @Transient val startupContext: Map<String, Any>? = null,
    @Transient override val eventSchemaVersion: String = QOEEvents.PLAYBACK_STARTUP_EVENT_DATA_VERSION,
) : QoEEventData {

    /** Collects the values of one event; build() fails when a required one is missing. */
    class Builder : QoEEventDataBuilder {
        /**
         * Required: build() throws IllegalArgumentException with the message "startupActivity"
         * while this is null. The same holds for productType, playbackSessionId, networkType and
         * contentKeys.
         */
        var startupActivity: StartupActivity? = null
            private set
        var productType: ProductType? = null
            private set
        /**
         * Overrides a property of QoEEventDataBuilder, so code that only knows that interface can
         * read the session id before build(). Like platformId below, it is still written only
         * through its setter.
         */
        override var playbackSessionId: String? = null
            private set
        var playheadPosition: Long? = null
            private set
        var networkType: NetworkType? = null
            private set
        var bufferSegmentDuration: Long? = null
            private set
        var playbackUrl: String? = null
            private set
        var playbackScenario: String? = null
            private set
        var localMedia: Boolean? = null
            private set
        var serverRequest: ServerRequest? = null
            private set
        var playlistAudioChannels: Int? = null
            private set
        var playlistAudioCodec: String? = null
            private set
        var playlistAudioLanguage: String? = null
            private set
        var playlistAudioName: String? = null
            private set
        var playlistSubtitleLanguage: String? = null
            private set
        var playlistSubtitleName: String? = null
            private set
        var subtitleVisibility: Boolean? = null
            private set
        var streamUrl: String? = null
            private set
        var attributes: PlaybackAttributes? = null
            private set
        var streamVariants: List<PlaybackVariant>? = null
            private set
        var mediaFetchError: MediaFetchError? = null
            private set
        var videoBitrate: Long? = null
            private set
        var videoAverageBitrate: Long? = null
            private set
        var mediaSegmentType: MediaSegmentType? = null
            private set
        /**
         * Required by build(), but only null fails the check; an empty map passes.
         */
        var contentKeys: Map<String, String>? = null
            private set
        var clientGroupIds: String? = null
            private set
        var serverGroupIds: String? = null
            private set
        var monotonicTimestamp: Int? = null
            private set
        var adInsertionType: AdInsertionType? = null
            private set
        var subscriptionType: String? = null
            private set
        var totalPodCount: Int? = null
            private set
        var adSessionId: String? = null
            private set
        var createAdSessionResponseCode: Int? = null
            private set
        /**
         * Values may be null here. build() drops such entries, so {"a" to 1, "b" to null} becomes
         * {"a" to 1}, and a null map becomes an empty one.
         */
        var data: Map<String, Any?>? = null
            private set
        /**
         * Unlike data, a null qos stays null in the built event. A non-null map only loses its
         * null-valued entries, so a map holding only nulls becomes empty, not null.
         */
        var qos: Map<String, Any?>? = null
            private set
        /**
         * Passed unchanged to the event. There platformId, like data, qos and startupContext, is
         * transient and so is left out of the event's JSON.
         */
        override var platformId: String? = null
            private set
        /**
         * Passed through unchanged; its entries are not filtered.
         */
        var startupContext: Map<String, Any>? = null
            private set

        /**
         * Each setter stores its argument and returns this same builder through apply, so calls
         * chain in any order. A later call to a setter overwrites the earlier value, and passing
         * null clears it; for a required field, that makes build() fail.
         */
        fun startupActivity(startupActivity: StartupActivity?): Builder = apply { this.startupActivity = startupActivity }
        override fun productType(productType: ProductType?): Builder = apply { this.productType = productType }
        /**
         * Implements the interface's setter but declares Builder as its return type, so a chain
         * can go on to Builder-only setters such as startupActivity or contentKeys without a cast.
         */
        override fun playbackSessionId(playbackSessionId: String?): Builder = apply { this.playbackSessionId = playbackSessionId }
        override fun playheadPosition(playheadPosition: Long?): Builder = apply { this.playheadPosition = playheadPosition }
        override fun networkType(networkType: NetworkType?): Builder = apply { this.networkType = networkType }
        fun bufferSegmentDuration(bufferSegmentDuration: Long?): Builder = apply { this.bufferSegmentDuration = bufferSegmentDuration }
        fun playbackUrl(playbackUrl: String?): Builder = apply { this.playbackUrl = playbackUrl }
        fun playbackScenario(playbackScenario: String?): Builder = apply { this.playbackScenario = playbackScenario }
        fun localMedia(localMedia: Boolean?): Builder = apply { this.localMedia = localMedia }
        fun serverRequest(serverRequest: ServerRequest?): Builder = apply { this.serverRequest = serverRequest }
        fun playlistAudioChannels(playlistAudioChannels: Int?): Builder = apply { this.playlistAudioChannels = playlistAudioChannels }
        fun playlistAudioCodec(playlistAudioCodec: String?): Builder = apply { this.playlistAudioCodec = playlistAudioCodec }
        fun playlistAudioLanguage(playlistAudioLanguage: String?): Builder = apply { this.playlistAudioLanguage = playlistAudioLanguage }
        fun playlistAudioName(playlistAudioName: String?): Builder = apply { this.playlistAudioName = playlistAudioName }
        fun playlistSubtitleLanguage(playlistSubtitleLanguage: String?): Builder = apply { this.playlistSubtitleLanguage = playlistSubtitleLanguage }
        fun playlistSubtitleName(playlistSubtitleName: String?): Builder = apply { this.playlistSubtitleName = playlistSubtitleName }
        fun subtitleVisibility(subtitleVisibility: Boolean?): Builder = apply { this.subtitleVisibility = subtitleVisibility }
        fun streamUrl(streamUrl: String?): Builder = apply { this.streamUrl = streamUrl }
        fun attributes(attributes: PlaybackAttributes?): Builder = apply { this.attributes = attributes }
        fun streamVariants(streamVariants: List<PlaybackVariant>?): Builder = apply { this.streamVariants = streamVariants }
        fun mediaFetchError(mediaFetchError: MediaFetchError?): Builder = apply { this.mediaFetchError = mediaFetchError }
        override fun videoBitrate(videoBitrate: Long?): Builder = apply { this.videoBitrate = videoBitrate }
        fun videoAverageBitrate(videoAverageBitrate: Long?): Builder = apply { this.videoAverageBitrate = videoAverageBitrate }
        fun mediaSegmentType(mediaSegmentType: MediaSegmentType?): Builder = apply { this.mediaSegmentType = mediaSegmentType }
        /**
         * An empty map here is enough to satisfy build(); null is not.
         */
        fun contentKeys(contentKeys: Map<String, String>?): Builder = apply { this.contentKeys = contentKeys }
        override fun clientGroupIds(clientGroupIds: String?): Builder = apply { this.clientGroupIds = clientGroupIds }
        override fun serverGroupIds(serverGroupIds: String?): Builder = apply { this.serverGroupIds = serverGroupIds }
        override fun monotonicTimestamp(monotonicTimestamp: Int?): Builder = apply { this.monotonicTimestamp = monotonicTimestamp }
        fun adInsertionType(adInsertionType: AdInsertionType?): Builder = apply { this.adInsertionType = adInsertionType }
        fun subscriptionType(subscriptionType: String?): Builder = apply { this.subscriptionType = subscriptionType }
        fun totalPodCount(totalPodCount: Int?): Builder = apply { this.totalPodCount = totalPodCount }
        fun adSessionId(adSessionId: String?): Builder = apply { this.adSessionId = adSessionId }
        fun createAdSessionResponseCode(createAdSessionResponseCode: Int?): Builder = apply { this.createAdSessionResponseCode = createAdSessionResponseCode }
        /**
         * Accepts null values, so callers can pass optional readings without checking them first.
         * Filtering happens only in build().
         */
        override fun data(data: Map<String, Any?>?): Builder = apply { this.data = data }
        fun qos(qos: Map<String, Any?>?): Builder = apply { this.qos = qos }
        override fun platformId(platformId: String?): Builder = apply { this.platformId = platformId }
        /**
         * Unlike data and qos, the value type here is already non-null, so build() hands this map
         * over as it is.
         */
        fun startupContext(startupContext: Map<String, Any>?): Builder = apply { this.startupContext = startupContext }

        /**
         * Builds a new event from the current values without resetting the builder. requireNotNull
         * evaluates its message lambda only on failure. The checks run in the order the arguments
         * are written, so with both startupActivity and networkType unset, the error names
         * startupActivity. Twenty-three constructor properties, such as playbackIntent, drmKeyId
         * and the CDN trail fields, have no Builder field and are always null in a built event.
         * mapNotNull keeps each pair whose value is non-null, and toMap rebuilds the map.
         * eventSchemaVersion is not passed, so it takes its default.
         */
        override fun build(): PlaybackStartupEventData = PlaybackStartupEventData(
            startupActivity = requireNotNull(startupActivity) { "startupActivity" },
            productType = requireNotNull(productType) { "productType" },
            playbackSessionId = requireNotNull(playbackSessionId) { "playbackSessionId" },
            playheadPosition = playheadPosition,
            networkType = requireNotNull(networkType) { "networkType" },
            playbackIntent = null,
            mediaPreBuffer = null,
            bufferSegmentDuration = bufferSegmentDuration,
            videoPlayerName = null,
            videoPlayerVersion = null,
            playbackUrl = playbackUrl,
            playbackScenario = playbackScenario,
            localMedia = localMedia,
            serverRequest = serverRequest,
            cpuPercentage = null,
            freeMemory = null,
            playlistAudioChannels = playlistAudioChannels,
            playlistAudioCodec = playlistAudioCodec,
            playlistAudioLanguage = playlistAudioLanguage,
            playlistAudioName = playlistAudioName,
            playlistSubtitleLanguage = playlistSubtitleLanguage,
            playlistSubtitleName = playlistSubtitleName,
            subtitleVisibility = subtitleVisibility,
            playlistVideoCodec = null,
            playlistVideoRange = null,
            streamUrl = streamUrl,
            attributes = attributes,
            streamVariants = streamVariants,
            mediaFetchError = mediaFetchError,
            drmKeyId = null,
            videoBitrate = videoBitrate,
            videoAverageBitrate = videoAverageBitrate,
            playlistChannels = null,
            playlistName = null,
            playlistLanguage = null,
            mediaSegmentType = mediaSegmentType,
            playlistResolution = null,
            playlistFrameRate = null,
            contentKeys = requireNotNull(contentKeys) { "contentKeys" },
            playbackError = null,
            playbackErrorDetail = null,
            cdnRequestedTrail = null,
            cdnFailedTrail = null,
            cdnFallbackCount = null,
            isCdnFallback = null,
            clientGroupIds = clientGroupIds,
            serverGroupIds = serverGroupIds,
            monotonicTimestamp = monotonicTimestamp,
            adInsertionType = adInsertionType,
            subscriptionType = subscriptionType,
            totalPodCount = totalPodCount,
            adSessionId = adSessionId,
            totalSlotCount = null,
            totalAdLength = null,
            createAdSessionResponseCode = createAdSessionResponseCode,
            getPodsResponseCode = null,
            data = data.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap(),
            qos = qos?.mapNotNull { (key, value) -> value?.let { key to it } }?.toMap(),
            platformId = platformId,
            startupContext = startupContext,
        )
    }
}
