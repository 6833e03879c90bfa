/*
 * Builds QoE event builders for playback, error, heartbeat and ad events from a media item, player
 * metrics, QoS metadata reported by the player, and the network type. The first three factories
 * each start a builder of their own type and fill the shared fields through setCommonProperties.
 * They add segment position and live latency only for live content, then chain the fields specific
 * to that event type. Ad pod fields are added only when a QoEConditions check returns true, and
 * numeric metadata passes through toQoELong so that null or -1 is sent as 0. Callers get builders
 * rather than finished events, so they can set more fields before building.
 */
package com.jalnovo.sdk.media.qoe

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalnovo.sdk.internal.media.QosDecisions
import com.jalnovo.sdk.internal.media.qoe.getAdInsertionType
import com.jalnovo.sdk.internal.media.qoe.getAdSessionId
import com.jalnovo.sdk.internal.media.qoe.getAdsQos
import com.jalnovo.sdk.media.MediaAnalyticsKey
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.NetworkType
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.PlaybackError
import com.jalnovo.sdk.media.adapters.AbstractPlayerAdapter
import com.jalnovo.sdk.media.adapters.PlaybackMetrics

/**
 * Holds only a companion object, so every factory is called on the class name without creating an
 * instance.
 */
class QOEEventFactory {
    companion object {
        /**
         * A null media still yields a builder: product type and platform are null, so no live
         * fields are set, streamUrl becomes "unknown", cdnName becomes "null" and contentKeys is
         * empty.
         */
        fun createPlaybackEventBuilder(
            playbackSessionId: String,
            playbackActivity: PlaybackActivity,
            media: MediaItem?,
            playbackMetrics: PlaybackMetrics,
            meta: AbstractPlayerAdapter.QosMetadata?,
            networkType: NetworkType?,
        ): PlaybackEventData.Builder =
            PlaybackEventData.Builder().apply {
                setCommonProperties(
                    playbackSessionId,
                    media?.playbackContext?.productType,
                    media?.playbackContext?.platformId,
                    playbackMetrics.currentPlayhead,
                    toQoELong(meta?.videoBitrate),
                    networkType,
                    media?.playbackContext?.data ?: mapOf(),
                    media?.defaultPlaylist?.qosDecisions,
                )
                // Here productType resolves to the builder's own value, which setCommonProperties
                // has just set, so this check has to stay after that call.
                if (productType == ProductType.live) {
                    segmentPosition(toQoELong(playbackMetrics.segmentPosition))
                        .liveLatencyAmount(toQoELong(playbackMetrics.liveLatencyAmount))
                }
                // The chain uses text fallbacks: streamUrl becomes "unknown" when there is no
                // active primary source, and cdnName becomes the literal text "null" when the qos
                // tracking data has no cdnName or its value is not a String. adSessionId and
                // subscriptionType stay null when the media has no ads QoS.
                playbackActivity(playbackActivity)
                    .streamUrl(
                        media?.defaultPlaylist?.activeSource?.primaryContent?.toCompleteUrl() ?: "unknown",
                    ).playbackSessionId(playbackSessionId)
                    .videoAverageBitrate(toQoELong(meta?.videoAverageBitrate))
                    .audioBitrate(toQoELong(meta?.audioBitrate))
                    .maxAllowedVideoBitrate(toQoELong(meta?.maxAllowedVideoBitrate))
                    .adInsertionType(media.getAdInsertionType())
                    .adSessionId(media.getAdsQos()?.getAdSessionId())
                    .subscriptionType(media.getAdsQos()?.subscriptionType?.name)
                    .apply {
                        // This runs inside apply, and apply returns the builder it was called on,
                        // so the chain continues the same way whether or not the ad fields were
                        // added. The condition depends on the presentation type now playing and
                        // the ad insertion type.
                        appendAdDataWhenRequired(
                            playbackMetrics.adMetadata,
                            QoEConditions.playbackAdDataCondition(meta?.currentlyPlayingPresentationType, media.getAdInsertionType()),
                        )
                    }.cdnName(
                        media
                            ?.defaultPlaylist
                            ?.getTrackingDataForActiveSource(MediaAnalyticsKey.qos, true)
                            ?.get("cdnName") as? String
                            ?: "null",
                    ).presentationType(meta?.currentlyPlayingPresentationType ?: PresentationType.unknown)
                    .contentKeys(media?.playbackContext?.contentKeys ?: emptyMap())
            }

        /**
         * Unlike the playback builder, this one sets no playbackActivity, streamUrl or
         * videoAverageBitrate. It takes the ad metadata as its own argument instead of reading it
         * from playbackMetrics, and it uses the application context to decide whether ad data
         * belongs in the event.
         */
        fun createPlaybackErrorEventBuilder(
            playbackSessionId: String,
            media: MediaItem?,
            meta: AbstractPlayerAdapter.QosMetadata?,
            playbackMetrics: PlaybackMetrics,
            networkType: NetworkType?,
            adMetadata: AdMetadata?,
            applicationContext: ApplicationContext,
        ): ErrorEventData.Builder =
            ErrorEventData.Builder().apply {
                setCommonProperties(
                    playbackSessionId,
                    media?.playbackContext?.productType,
                    media?.playbackContext?.platformId,
                    playbackMetrics.currentPlayhead,
                    toQoELong(meta?.videoBitrate),
                    networkType,
                    media?.playbackContext?.data ?: mapOf(),
                    media?.defaultPlaylist?.qosDecisions,
                )
                // This reads the product type from the media instead of the builder. It is the
                // same value that was just passed to setCommonProperties, so the branch is taken
                // in exactly the same cases as in the other factories.
                if (media?.playbackContext?.productType == ProductType.live) {
                    segmentPosition(toQoELong(playbackMetrics.segmentPosition))
                        .liveLatencyAmount(toQoELong(playbackMetrics.liveLatencyAmount))
                }
                adInsertionType(media.getAdInsertionType())
                    .subscriptionType(media.getAdsQos()?.subscriptionType?.name)
                    .adSessionId(media.getAdsQos()?.getAdSessionId())
                    .apply {
                        // The error condition is built from the application context and the
                        // insertion type, not from the presentation type, so ad fields can appear
                        // on an error even when no ad presentation is reported as playing.
                        appendAdDataWhenRequired(adMetadata, QoEConditions.errorAdDataCondition(applicationContext, media.getAdInsertionType()))
                    }.audioBitrate(toQoELong(meta?.audioBitrate))
                    .cdnName(
                        media
                            ?.defaultPlaylist
                            ?.getTrackingDataForActiveSource(MediaAnalyticsKey.qos, true)
                            ?.get("cdnName") as? String
                            ?: "null",
                    ).contentKeys(media?.playbackContext?.contentKeys ?: mapOf())
                    .maxAllowedVideoBitrate(toQoELong(meta?.maxAllowedVideoBitrate))
                    .presentationType(meta?.currentlyPlayingPresentationType ?: PresentationType.unknown)
            }

        /**
         * The declared return type is the general QoEEventDataBuilder, although the builder is a
         * PlaybackHeartbeatEventData.Builder. Beyond the shared fields, it carries the playback
         * state, download counters, throughput, live-edge status, audio track details and the
         * given sampleType.
         */
        fun createHeartbeatEventBuilder(
            playbackSessionId: String,
            media: MediaItem?,
            playbackMetrics: PlaybackMetrics,
            meta: AbstractPlayerAdapter.QosMetadata?,
            networkType: NetworkType?,
            sampleType: HeartbeatSampleType,
        ): QoEEventDataBuilder =
            PlaybackHeartbeatEventData.Builder().apply {
                setCommonProperties(
                    playbackSessionId,
                    media?.playbackContext?.productType,
                    media?.playbackContext?.platformId,
                    playbackMetrics.currentPlayhead,
                    toQoELong(meta?.videoBitrate),
                    networkType,
                    media?.playbackContext?.data ?: mapOf(),
                    media?.defaultPlaylist?.qosDecisions,
                )
                if (productType == ProductType.live) {
                    segmentPosition(toQoELong(playbackMetrics.segmentPosition))
                        .liveLatencyAmount(toQoELong(playbackMetrics.liveLatencyAmount))
                }
                playbackState(playbackMetrics.playbackState)
                    .bufferSegmentDuration(playbackMetrics.bufferSegmentDuration)
                    .mediaBytesDownloaded(playbackMetrics.mediaBytesDownloaded)
                    .mediaDownloadTotalTime(playbackMetrics.mediaDownloadTotalTime)
                    .mediaDownloadTotalCount(playbackMetrics.mediaDownloadTotalCount)
                    .videoAverageBitrate(toQoELong(meta?.videoAverageBitrate))
                    .audioBitrate(toQoELong(meta?.audioBitrate))
                    .maxAllowedVideoBitrate(toQoELong(meta?.maxAllowedVideoBitrate))
                    .cdnName(
                        media
                            ?.defaultPlaylist
                            ?.getTrackingDataForActiveSource(MediaAnalyticsKey.qos, true)
                            ?.get("cdnName") as? String ?: "null",
                    ).presentationType(meta?.currentlyPlayingPresentationType ?: PresentationType.unknown)
                    .currentThroughput(playbackMetrics.currentThroughput)
                    .seekableRangeEndProgramDateTime(playbackMetrics.seekableRangeEndProgramDateTime)
                    .isLiveEdge(playbackMetrics.isLiveEdge)
                    .sampleType(sampleType)
                    .contentKeys(media?.playbackContext?.contentKeys ?: mapOf())
                    .playlistAudioChannels(meta?.audioChannels)
                    .playlistAudioCodec(meta?.audioCodec)
                    .playlistAudioLanguage(meta?.audioLanguage)
                    .playlistAudioName(meta?.audioName)
                    .subtitleVisibility(meta?.subtitleVisibility)
                    .adInsertionType(media.getAdInsertionType())
                    .adSessionId(media.getAdsQos()?.getAdSessionId())
                    .subscriptionType(media.getAdsQos()?.subscriptionType?.name)
                    .apply {
                        appendAdDataWhenRequired(
                            playbackMetrics.adMetadata,
                            QoEConditions.heartbeatAdDataCondition(meta?.currentlyPlayingPresentationType, media?.getAdInsertionType()),
                        )
                        // Subtitle language and name are set only when subtitleVisibility is
                        // exactly true; both null and false skip them. The comparison with true
                        // also proves that meta is not null, which is why meta is read without a
                        // safe call.
                        if (meta?.subtitleVisibility == true) {
                            playlistSubtitleLanguage(meta.subtitleLanguage).playlistSubtitleName(meta.subtitleName)
                        }
                    }
            }

        /**
         * The media and playback context are required here, and the session id, product type and
         * platform come from the playback context rather than from separate arguments.
         * setCommonProperties is not used, so no playhead, bitrate or group ids are set. A null
         * networkType becomes NetworkType.unknown, while the other factories pass null through.
         */
        fun createPlaybackAdEventBuilder(
            media: MediaItem,
            playbackContext: PlaybackContext,
            networkType: NetworkType?,
            adPodPlacement: AdPodPlacement,
            monotonicTimestamp: Int?,
        ): PlaybackAdEventData.Builder =
            PlaybackAdEventData.Builder()
                .adInsertionType(media.getAdInsertionType())
                .adSessionId(media.getAdsQos()?.getAdSessionId())
                .platformId(playbackContext.platformId)
                .subscriptionType(media.getAdsQos()?.subscriptionType?.name)
                .monotonicTimestamp(monotonicTimestamp)
                .adPodPlacement(adPodPlacement)
                .contentKeys(playbackContext.contentKeys)
                .data(playbackContext.data)
                .playbackSessionId(playbackContext.playbackSessionId)
                .productType(playbackContext.productType)
                .networkType(networkType ?: NetworkType.unknown)

        /**
         * Sets the fields shared by every builder that uses it. Client group ids come from the
         * client decisions and server group ids from the server decisions, and both are null when
         * there is no decisions response. Callers inside apply ignore the builder this returns.
         */
        fun QoEEventDataBuilder.setCommonProperties(
            playbackSessionId: String,
            productType: ProductType?,
            platformId: String?,
            playheadPosition: Long,
            videoBitrate: Long?,
            networkType: NetworkType?,
            data: Map<String, Any?>,
            qosDecisionsResponse: QosDecisions?,
        ): QoEEventDataBuilder =
            playbackSessionId(playbackSessionId)
                .productType(productType)
                .platformId(platformId)
                .playheadPosition(playheadPosition)
                .videoBitrate(videoBitrate)
                .networkType(networkType)
                .clientGroupIds(qosDecisionsResponse?.clientDecisions?.clientGroupIds)
                .serverGroupIds(qosDecisionsResponse?.serverDecisions?.serverGroupIds)
                .data(data)

        // Missing values and the -1 sentinel are reported as 0.
        fun toQoELong(value: Long?): Long = if (value != null && value != -1L) value else 0

        /**
         * Each PlaybackError maps to the QoePlaybackError of the same name. The when has no else
         * branch, so as an expression it must cover every case; a new PlaybackError case stops
         * this from compiling until it is mapped here.
         */
        fun PlaybackError.toQoEPlaybackError(): QoePlaybackError =
            when (this) {
                PlaybackError.unknown -> QoePlaybackError.unknown
                PlaybackError.drmHdcp -> QoePlaybackError.drmHdcp
                PlaybackError.drmDecryption -> QoePlaybackError.drmDecryption
                PlaybackError.drmExpiredLicense -> QoePlaybackError.drmExpiredLicense
                PlaybackError.drmSecurityLevel -> QoePlaybackError.drmSecurityLevel
                PlaybackError.drmOther -> QoePlaybackError.drmOther
                PlaybackError.networkFailure -> QoePlaybackError.networkFailure
                PlaybackError.serviceError -> QoePlaybackError.serviceError
                PlaybackError.authorizationExpired -> QoePlaybackError.authorizationExpired
                PlaybackError.concurrency -> QoePlaybackError.concurrency
                PlaybackError.pcon -> QoePlaybackError.pcon
                PlaybackError.blackout -> QoePlaybackError.blackout
                PlaybackError.notEntitled -> QoePlaybackError.notEntitled
                PlaybackError.contentNotAvailable -> QoePlaybackError.contentNotAvailable
            }

        /**
         * When the condition holds, all four ad fields are set together. Each one becomes null if
         * adMetadata is null, which can overwrite values set earlier with null.
         */
        fun QoEEventAdDataBuilder.appendAdDataWhenRequired(
            adMetadata: AdMetadata?,
            condition: Boolean,
        ): QoEEventDataBuilder =
            if (condition) {
                adPodData(adMetadata?.adPodData)
                    .adPodPlacement(adMetadata?.adPodPlacement)
                    .adSlotData(adMetadata?.adSlotData)
                    .adPlayheadPosition(adMetadata?.adPlayheadPosition)
            } else {
                // When the condition is false, the builder comes back unchanged, so any ad fields
                // set before this call stay in place.
                this
            }
    }
}
