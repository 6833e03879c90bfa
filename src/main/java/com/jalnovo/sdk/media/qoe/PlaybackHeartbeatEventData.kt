/*
 * Models one heartbeat sample of a playback session as a Moshi-serialised record and supplies a
 * builder that assembles it. The builder collects playback, download-counter, bitrate,
 * playlist-track and ad values through chainable setters, partly via the QoEEventAdDataBuilder
 * interface. build() throws IllegalArgumentException naming the first missing required value.
 * build() sets periodType to PeriodType.deprecated and leaves cpuPercentage and freeMemory null,
 * as the builder has no input for them. The four @Transient properties stay out of the JSON and
 * need their defaults so the generated adapter can construct the class.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.media.NetworkType
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.squareup.moshi.JsonClass

/**
 * A periodic or state-change sample of a playback session. Only the non-transient properties are read and written as JSON.
 */
@JsonClass(generateAdapter = true)
data class PlaybackHeartbeatEventData(
    val productType: ProductType,
    val playbackDuration: Long,
    val playbackState: PlaybackState,
    val totalVst: Long,
    val videoStartTimestamp: Long,
    val bufferSegmentDuration: Long,
    val mediaBytesDownloaded: Long,
    val mediaDownloadTotalTime: Long,
    val mediaDownloadTotalCount: Int,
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
    val currentThroughput: Long?,
    val cpuPercentage: Int?,
    val freeMemory: Int?,
    val seekableRangeEndProgramDateTime: Long?,
    val isLiveEdge: Boolean?,
    val artificialDelay: Boolean?,
    val contentKeys: Map<String, String>,
    val clientGroupIds: String?,
    val serverGroupIds: String?,
    val sampleType: HeartbeatSampleType,
    val playlistAudioChannels: Int?,
    val playlistAudioCodec: String?,
    val playlistAudioLanguage: String?,
    val playlistAudioName: String?,
    val playlistSubtitleLanguage: String?,
    val playlistSubtitleName: String?,
    val subtitleVisibility: Boolean,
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
    @Transient override val eventSchemaVersion: String = QOEEvents.PLAYBACK_HEARTBEAT_EVENT_DATA_VERSION,
) : QoEEventData {

    /** Collects the values of one event; build() fails when a required one is missing. */
    class Builder : QoEEventAdDataBuilder {
        /**
         * Every field starts null, is readable from outside and is written only through its
         * setter; periodType, cpuPercentage and freeMemory have no field because build() sets them
         * itself.
         */
        var productType: ProductType? = null
            private set
        /**
         * Every field from here to mediaDownloadTotalCount is required by build(); only null
         * fails, so a sample with 0 bytes downloaded and a download count of 0 is accepted.
         */
        var playbackDuration: Long? = null
            private set
        var playbackState: PlaybackState? = null
            private set
        var totalVst: Long? = null
            private set
        var videoStartTimestamp: Long? = null
            private set
        var bufferSegmentDuration: Long? = null
            private set
        /**
         * mediaBytesDownloaded and mediaDownloadTotalTime are taken as given; nothing here checks
         * that they are non-negative or consistent with mediaDownloadTotalCount.
         */
        var mediaBytesDownloaded: Long? = null
            private set
        var mediaDownloadTotalTime: Long? = null
            private set
        /**
         * An Int, unlike the Long fields around it, matching the event's mediaDownloadTotalCount.
         */
        var mediaDownloadTotalCount: Int? = null
            private set
        /**
         * Overrides a QoEEventAdDataBuilder property so shared code can read the session id
         * through the interface; platformId at the end is exposed the same way.
         */
        override var playbackSessionId: String? = null
            private set
        /**
         * playheadPosition and the bitrate fields up to maxAllowedVideoBitrate are required; 0 is
         * a valid value.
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
         * Optional, like liveLatencyAmount and currentThroughput below; an unset value reaches the
         * event as null.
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
        var currentThroughput: Long? = null
            private set
        /**
         * seekableRangeEndProgramDateTime, isLiveEdge and artificialDelay are optional; the two
         * Booleans pass null through, so the event can carry null as well as true or false.
         */
        var seekableRangeEndProgramDateTime: Long? = null
            private set
        var isLiveEdge: Boolean? = null
            private set
        var artificialDelay: Boolean? = null
            private set
        /**
         * contentKeys is required; an empty map passes, since only null fails.
         */
        var contentKeys: Map<String, String>? = null
            private set
        var clientGroupIds: String? = null
            private set
        var serverGroupIds: String? = null
            private set
        /**
         * Required by build(); a heartbeat without a sample type throws with the message
         * sampleType.
         */
        var sampleType: HeartbeatSampleType? = null
            private set
        /**
         * The six playlist audio and subtitle fields are optional and pass through unchanged.
         */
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
        /**
         * Nullable only while building: build() requires it, and false is a valid value because
         * only null fails.
         */
        var subtitleVisibility: Boolean? = null
            private set
        var monotonicTimestamp: Int? = null
            private set
        /**
         * adInsertionType is required even though every ad field after it is optional.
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
         * May hold null values; build() removes those entries, since the event's data map holds
         * only non-null values.
         */
        var data: Map<String, Any?>? = null
            private set
        override var platformId: String? = null
            private set

        /**
         * Each setter stores its argument and returns the same builder; the last call wins and
         * null clears, so sampleType(null) after an earlier sampleType call makes build() fail
         * again.
         */
        override fun productType(productType: ProductType?): Builder = apply { this.productType = productType }
        fun playbackDuration(playbackDuration: Long?): Builder = apply { this.playbackDuration = playbackDuration }
        fun playbackState(playbackState: PlaybackState?): Builder = apply { this.playbackState = playbackState }
        /**
         * totalVst and videoStartTimestamp are plain stores; build() checks them only for null,
         * not for order or range.
         */
        fun totalVst(totalVst: Long?): Builder = apply { this.totalVst = totalVst }
        fun videoStartTimestamp(videoStartTimestamp: Long?): Builder = apply { this.videoStartTimestamp = videoStartTimestamp }
        fun bufferSegmentDuration(bufferSegmentDuration: Long?): Builder = apply { this.bufferSegmentDuration = bufferSegmentDuration }
        fun mediaBytesDownloaded(mediaBytesDownloaded: Long?): Builder = apply { this.mediaBytesDownloaded = mediaBytesDownloaded }
        fun mediaDownloadTotalTime(mediaDownloadTotalTime: Long?): Builder = apply { this.mediaDownloadTotalTime = mediaDownloadTotalTime }
        /**
         * Takes an Int, so a caller counting in Long must convert before calling.
         */
        fun mediaDownloadTotalCount(mediaDownloadTotalCount: Int?): Builder = apply { this.mediaDownloadTotalCount = mediaDownloadTotalCount }
        override fun playbackSessionId(playbackSessionId: String?): Builder = apply { this.playbackSessionId = playbackSessionId }
        /**
         * These store the playhead and bitrate values, unlike PlaybackAdEventData.Builder, which
         * ignores the same interface calls.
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
        fun currentThroughput(currentThroughput: Long?): Builder = apply { this.currentThroughput = currentThroughput }
        fun seekableRangeEndProgramDateTime(seekableRangeEndProgramDateTime: Long?): Builder = apply { this.seekableRangeEndProgramDateTime = seekableRangeEndProgramDateTime }
        /**
         * isLiveEdge(null) after isLiveEdge(true) clears the flag, and the event then carries
         * null, not false.
         */
        fun isLiveEdge(isLiveEdge: Boolean?): Builder = apply { this.isLiveEdge = isLiveEdge }
        fun artificialDelay(artificialDelay: Boolean?): Builder = apply { this.artificialDelay = artificialDelay }
        fun contentKeys(contentKeys: Map<String, String>?): Builder = apply { this.contentKeys = contentKeys }
        /**
         * Group ids are kept as given and stay optional in build().
         */
        override fun clientGroupIds(clientGroupIds: String?): Builder = apply { this.clientGroupIds = clientGroupIds }
        override fun serverGroupIds(serverGroupIds: String?): Builder = apply { this.serverGroupIds = serverGroupIds }
        fun sampleType(sampleType: HeartbeatSampleType?): Builder = apply { this.sampleType = sampleType }
        /**
         * Playlist setters take any value, including an empty string, and build() passes it
         * through unchanged.
         */
        fun playlistAudioChannels(playlistAudioChannels: Int?): Builder = apply { this.playlistAudioChannels = playlistAudioChannels }
        fun playlistAudioCodec(playlistAudioCodec: String?): Builder = apply { this.playlistAudioCodec = playlistAudioCodec }
        fun playlistAudioLanguage(playlistAudioLanguage: String?): Builder = apply { this.playlistAudioLanguage = playlistAudioLanguage }
        fun playlistAudioName(playlistAudioName: String?): Builder = apply { this.playlistAudioName = playlistAudioName }
        fun playlistSubtitleLanguage(playlistSubtitleLanguage: String?): Builder = apply { this.playlistSubtitleLanguage = playlistSubtitleLanguage }
        fun playlistSubtitleName(playlistSubtitleName: String?): Builder = apply { this.playlistSubtitleName = playlistSubtitleName }
        fun subtitleVisibility(subtitleVisibility: Boolean?): Builder = apply { this.subtitleVisibility = subtitleVisibility }
        /**
         * Sets an optional value here; PlaybackAdEventData.Builder requires the same timestamp.
         */
        override fun monotonicTimestamp(monotonicTimestamp: Int?): Builder = apply { this.monotonicTimestamp = monotonicTimestamp }
        fun adInsertionType(adInsertionType: AdInsertionType?): Builder = apply { this.adInsertionType = adInsertionType }
        fun subscriptionType(subscriptionType: String?): Builder = apply { this.subscriptionType = subscriptionType }
        fun adSessionId(adSessionId: String?): Builder = apply { this.adSessionId = adSessionId }
        /**
         * These four override QoEEventAdDataBuilder so shared code can attach ad pod, slot and ad
         * playhead values to the sample.
         */
        override fun adPodPlacement(adPodPlacement: AdPodPlacement?): Builder = apply { this.adPodPlacement = adPodPlacement }
        override fun adPodData(adPodData: AdPodData?): Builder = apply { this.adPodData = adPodData }
        override fun adSlotData(adSlotData: AdSlotData?): Builder = apply { this.adSlotData = adSlotData }
        override fun adPlayheadPosition(adPlayheadPosition: Int?): Builder = apply { this.adPlayheadPosition = adPlayheadPosition }
        override fun data(data: Map<String, Any?>?): Builder = apply { this.data = data }
        override fun platformId(platformId: String?): Builder = apply { this.platformId = platformId }

        /**
         * Checks required values in argument order, so the message names the first missing one:
         * with playbackState and cdnName unset it is playbackState. Required are productType,
         * playbackDuration, playbackState, totalVst, videoStartTimestamp, bufferSegmentDuration,
         * the three download values, playbackSessionId, playheadPosition, the four bitrates,
         * cdnName, presentationType, networkType, contentKeys, sampleType, subtitleVisibility and
         * adInsertionType; other settable values pass through even when null. A null data becomes
         * an empty map and null-valued entries are dropped, so {k=1, x=null} becomes {k=1}. qos
         * and eventSchemaVersion keep their defaults, and the builder is not reset.
         */
        override fun build(): PlaybackHeartbeatEventData = PlaybackHeartbeatEventData(
            productType = requireNotNull(productType) { "productType" },
            playbackDuration = requireNotNull(playbackDuration) { "playbackDuration" },
            playbackState = requireNotNull(playbackState) { "playbackState" },
            totalVst = requireNotNull(totalVst) { "totalVst" },
            videoStartTimestamp = requireNotNull(videoStartTimestamp) { "videoStartTimestamp" },
            bufferSegmentDuration = requireNotNull(bufferSegmentDuration) { "bufferSegmentDuration" },
            mediaBytesDownloaded = requireNotNull(mediaBytesDownloaded) { "mediaBytesDownloaded" },
            mediaDownloadTotalTime = requireNotNull(mediaDownloadTotalTime) { "mediaDownloadTotalTime" },
            mediaDownloadTotalCount = requireNotNull(mediaDownloadTotalCount) { "mediaDownloadTotalCount" },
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
            currentThroughput = currentThroughput,
            cpuPercentage = null,
            freeMemory = null,
            seekableRangeEndProgramDateTime = seekableRangeEndProgramDateTime,
            isLiveEdge = isLiveEdge,
            artificialDelay = artificialDelay,
            contentKeys = requireNotNull(contentKeys) { "contentKeys" },
            clientGroupIds = clientGroupIds,
            serverGroupIds = serverGroupIds,
            sampleType = requireNotNull(sampleType) { "sampleType" },
            playlistAudioChannels = playlistAudioChannels,
            playlistAudioCodec = playlistAudioCodec,
            playlistAudioLanguage = playlistAudioLanguage,
            playlistAudioName = playlistAudioName,
            playlistSubtitleLanguage = playlistSubtitleLanguage,
            playlistSubtitleName = playlistSubtitleName,
            subtitleVisibility = requireNotNull(subtitleVisibility) { "subtitleVisibility" },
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
