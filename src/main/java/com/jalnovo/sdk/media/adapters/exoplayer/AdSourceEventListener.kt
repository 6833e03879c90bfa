/*
 * Turns ExoPlayer load callbacks for an ad's media source into ad QoE events and hands them to the
 * QoS playback listener. Each instance is tied to one ad (SgaiAdData), its MediaItem and its
 * MediaSource, and is created through the nested Factory, which holds the collaborators shared by
 * every ad. Manifest loads are split into the first multivariant fetch and later variant fetches
 * by a per-instance flag. Each load also gets a ServerRequest and AdStartupData built from network
 * timing. Events are dispatched only when the primary player listener has a session, a media
 * object and a playback context, and the ad is presented as an ad.
 */
package com.jalnovo.sdk.media.adapters.exoplayer

import android.net.Uri
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdAudioData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdErrorData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPlaybackError
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdStartupData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSubtitleData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdVideoData
import com.jalvivik.androidmediaplugin.qoe.ads.data.MediaSegmentType
import com.jalnovo.sdk.internal.media.adapters.exoplayer.ExoPlayerListener
import com.jalnovo.sdk.internal.media.qoe.getAdSessionId
import com.jalnovo.sdk.internal.media.qoe.getAdsQos
import com.jalnovo.sdk.internal.media.qos.QOSEventListener
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.ktx.getHostWithScheme
import com.jalnovo.sdk.ktx.getPathWithQueryParams
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.media.FetchStatus
import com.jalnovo.sdk.media.MediaItemPlaylist
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.media.ServerRequest
import com.jalnovo.sdk.media.adapters.PlaybackMetricsProvider
import com.jalnovo.sdk.media.adapters.QOSPlaybackEventListener
import com.jalnovo.sdk.media.qoe.AdActivity
import com.jalnovo.sdk.media.qoe.PresentationType
import com.jalnovo.sdk.media.qoe.QOEEventFactory
import com.jalnovo.sdk.media.qoe.dispatchQoXEventWhenAllowed
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.MediaSourceEventListener
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import java.io.IOException

/**
 * [com.google.android.exoplayer2.source.MediaSourceEventListener] for SGAI ad sources that reports
 * ad manifest fetches and load errors as QoE events through the primary player's listener.
 */
class AdSourceEventListener(
    val adData: SgaiAdData,
    val exoMediaItem: MediaItem,
    val playbackMetricsProvider: PlaybackMetricsProvider,
    val listenerQOS: QOSPlaybackEventListener,
    val primaryListener: ExoPlayerListener,
    val qosNetworkHelper: QOSNetworkHelper?,
    val playlist: MediaItemPlaylist,
    val transaction: ServiceTransaction,
    val monotonicTimestampProvider: MonotonicTimestampProvider?,
    val mediaSource: MediaSource
) : MediaSourceEventListener {
    /**
     * Holds the dependencies shared by all ads so that only the ad-specific values need to be
     * supplied per ad source.
     */
    class Factory(
        val playbackMetricsProvider: PlaybackMetricsProvider,
        val listenerQOS: QOSPlaybackEventListener,
        val primaryListener: ExoPlayerListener,
        val qosNetworkHelper: QOSNetworkHelper?,
        val playlist: MediaItemPlaylist,
        val transaction: ServiceTransaction,
        val monotonicTimestampProvider: MonotonicTimestampProvider?
    ) {
        /**
         * Pairs the stored shared collaborators with one ad's data, MediaItem and MediaSource, in
         * the order the constructor expects.
         */
        fun build(adData: SgaiAdData, mediaItem: MediaItem, mediaSource: MediaSource): AdSourceEventListener = AdSourceEventListener(
            adData,
            mediaItem,
            playbackMetricsProvider,
            listenerQOS,
            primaryListener,
            qosNetworkHelper,
            playlist,
            transaction,
            monotonicTimestampProvider,
            mediaSource
        )
    }

    /**
     * Becomes true after the first manifest load completes, and no code here resets it. Later
     * manifest loads on the same instance are therefore reported as variant fetches, not
     * multivariant fetches.
     */
    private var multivariantLoaded = false

    /**
     * Runs only for manifest loads. The first one emits adMultivariantFetched and later ones emit
     * adVariantFetched with track details. Loads of any other data type are ignored.
     */
    override fun onLoadCompleted(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Any Throwable raised directly in this body is discarded, so a reporting failure returns
        // quietly to ExoPlayer instead of propagating.
        try {
            // Looks up per-request network details by the request URI string. If the provider is
            // not an ExoPlayerAdapter or no listener matches, ipAddress and ttfb stay null.
            val qosEvent = (playbackMetricsProvider as? ExoPlayerAdapter)?.dssEventFactory?.getListener(
                loadEventInfo.dataSpec.uri.toString()
            ) as? QOSEventListener
            val ipAddress = qosEvent?.ipAddress
            val ttfb = qosEvent?.timeToFirstByte
            val fetchStatus = FetchStatus.completed
            val networkEnvironment = qosNetworkHelper?.currentNetworkType()

            // Host and path fall back to "unknown" when they cannot be extracted. The HTTP method
            // is lowercased, so "GET" becomes "get", and the duration is ExoPlayer's own load
            // duration in milliseconds.
            val serverRequest = ServerRequest(
                fetchStatus,
                ipAddress,
                null,
                networkEnvironment,
                ttfb,
                null,
                getHostWithScheme(loadEventInfo.uri) ?: "unknown",
                getPathWithQueryParams(loadEventInfo.uri) ?: "unknown",
                loadEventInfo.dataSpec.httpMethodString.lowercase(),
                null,
                null,
                loadEventInfo.loadDurationMs
            )

            // The start value is the current timestamp minus time-to-first-byte, and the second
            // value is time-to-first-byte itself. For example, a timestamp of 5000 and ttfb of 120
            // give (4880, 120). With no ttfb the result is (5000, 0), and with no timestamp
            // provider it is (0, 0).
            val adStartupData = AdStartupData(
                (monotonicTimestampProvider?.getTimestamp()?.minus(ttfb?.toInt() ?: 0) ?: 0),
                ttfb?.toInt() ?: 0
            )

            // Analytics: ad variant/multivariant fetched
            if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST && !multivariantLoaded) {
                // multivariant load
                multivariantLoaded = true
                // Checked before dispatch so that the non-null assertions on media and
                // playbackContext inside the builder hold at the moment this check passes.
                if (isAdEventAllowed(primaryListener, adData)) {
                    // The event is built and sent only inside this block, so whatever gate the
                    // media applies also decides whether the builder runs.
                    primaryListener.media.dispatchQoXEventWhenAllowed {
                        // The event combines session data from the primary media with this ad's
                        // pod placement, pod and slot data, plus the startup and request details
                        // computed above.
                        val qoeAdData =
                            QOEEventFactory.createPlaybackAdEventBuilder(
                                primaryListener.media!!,
                                primaryListener.media!!.playbackContext!!,
                                qosNetworkHelper?.currentNetworkType(),
                                adData.qoeMetaData.adPodPlacement,
                                monotonicTimestampProvider?.getTimestamp()
                            )
                                .adActivity(AdActivity.adMultivariantFetched)
                                .adPodData(adData.qoeMetaData.adPodData)
                                .adSessionId(primaryListener.media.getAdsQos()?.getAdSessionId())
                                .adSlotData(adData.qoeMetaData.adSlotData)
                                .adStartupData(adStartupData)
                                .serverRequest(serverRequest)
                        // Forwards the built event to the QoS listener passed in through the
                        // Factory.
                        listenerQOS.onQoEEvent(qoeAdData)
                    }
                }
            } else if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST) {
                // variant load
                val derivedTrackType = deriveTrackType(loadEventInfo.uri)
                // A variant event also carries the segment type from deriveTrackType, and the
                // matching track description is attached below.
                if (isAdEventAllowed(primaryListener, adData)) {
                    primaryListener.media.dispatchQoXEventWhenAllowed {
                        val qoeAdData =
                            QOEEventFactory.createPlaybackAdEventBuilder(
                                primaryListener.media!!,
                                primaryListener.media!!.playbackContext!!,
                                qosNetworkHelper?.currentNetworkType(),
                                adData.qoeMetaData.adPodPlacement,
                                monotonicTimestampProvider?.getTimestamp()
                            )
                                .adActivity(AdActivity.adVariantFetched)
                                .adSessionId(primaryListener.media.getAdsQos()?.getAdSessionId())
                                .adPodData(adData.qoeMetaData.adPodData)
                                .adSlotData(adData.qoeMetaData.adSlotData)
                                .adStartupData(adStartupData)
                                .serverRequest(serverRequest)
                                .mediaSegmentType(derivedTrackType.first)

                        // The safe casts turn a mismatched or absent description into null rather
                        // than throwing. Segment types other than video, audio and subtitle
                        // receive no track data.
                        when (derivedTrackType.first) {
                            MediaSegmentType.video -> qoeAdData.adVideoData(derivedTrackType.second as? AdVideoData)
                            MediaSegmentType.audio -> qoeAdData.adAudioData(derivedTrackType.second as? AdAudioData)
                            MediaSegmentType.subtitle -> qoeAdData.adSubtitleData(derivedTrackType.second as? AdSubtitleData)
                            else -> {}
                        }
                        listenerQOS.onQoEEvent(qoeAdData)
                    }
                }
            }
        } catch (_: Throwable) {}
    }

    /**
     * Mirrors onLoadCompleted but adds a networkFailure error. A manifest whose URI equals the ad
     * MediaItem's own URI is reported as the multivariant fetch, and any other manifest as a
     * variant fetch. No flag is involved here.
     */
    override fun onLoadError(
        windowIndex: Int,
        mediaPeriodId: MediaSource.MediaPeriodId?,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData,
        error: IOException,
        wasCanceled: Boolean
    ) {
        try {
            // Same URI-keyed lookup as the completion path, so IP and ttfb are available only if
            // that listener recorded them.
            val qosEvent = (playbackMetricsProvider as? ExoPlayerAdapter)?.dssEventFactory?.getListener(
                loadEventInfo.dataSpec.uri.toString()
            ) as? QOSEventListener
            val ipAddress = qosEvent?.ipAddress
            val ttfb = qosEvent?.timeToFirstByte
            val fetchStatus = FetchStatus.completed
            val networkEnvironment = qosNetworkHelper?.currentNetworkType()
            // Converts the IOException into a network error through the helper. It stays null when
            // no helper was supplied.
            val networkError = qosNetworkHelper?.translateNonServiceError(error)

            val serverRequest = ServerRequest(
                fetchStatus,
                ipAddress,
                null,
                networkEnvironment,
                ttfb,
                networkError,
                getHostWithScheme(loadEventInfo.uri) ?: "unknown",
                getPathWithQueryParams(loadEventInfo.uri) ?: "unknown",
                loadEventInfo.dataSpec.httpMethodString.lowercase(),
                null,
                null,
                loadEventInfo.loadDurationMs
            )

            val adStartupData = AdStartupData(
                (monotonicTimestampProvider?.getTimestamp()?.minus(ttfb?.toInt() ?: 0) ?: 0),
                ttfb?.toInt() ?: 0
            )

            // Analytics: ad multivariant/variant load error
            if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST && exoMediaItem.localConfiguration?.uri == loadEventInfo.uri) {
                // The description joins the exception's simple class name and message. For
                // example, a SocketTimeoutException with message "timeout" gives
                // "SocketTimeoutException: timeout", and a missing message prints as "null".
                val adErrorData = AdErrorData(
                    adPlaybackError = AdPlaybackError.networkFailure,
                    errorDescription = "${error::class.simpleName}: ${error.message}"
                )
                // Uses the same gate as the completion path, so a failed load is dropped silently
                // when the session or context is missing.
                if (isAdEventAllowed(primaryListener, adData)) {
                    primaryListener.media.dispatchQoXEventWhenAllowed {
                        val qoeAdData =
                            QOEEventFactory.createPlaybackAdEventBuilder(
                                primaryListener.media!!,
                                primaryListener.media!!.playbackContext!!,
                                qosNetworkHelper?.currentNetworkType(),
                                adData.qoeMetaData.adPodPlacement,
                                monotonicTimestampProvider?.getTimestamp()
                            )
                                .adActivity(AdActivity.adMultivariantFetched)
                                .adPodData(adData.qoeMetaData.adPodData)
                                .adSessionId(primaryListener.media.getAdsQos()?.getAdSessionId())
                                .adSlotData(adData.qoeMetaData.adSlotData)
                                .adErrorData(adErrorData)
                                .adStartupData(adStartupData)
                                .serverRequest(serverRequest)
                        listenerQOS.onQoEEvent(qoeAdData)
                    }
                }
            } else if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST) {
                // The same networkFailure payload as the multivariant branch, built separately for
                // the variant case.
                val adErrorData = AdErrorData(
                    adPlaybackError = AdPlaybackError.networkFailure,
                    errorDescription = "${error::class.simpleName}: ${error.message}"
                )
                // variant load error
                val derivedTrackType = deriveTrackType(loadEventInfo.uri)
                // The variant error event sets the segment type but no audio, video or subtitle
                // details.
                if (isAdEventAllowed(primaryListener, adData)) {
                    primaryListener.media.dispatchQoXEventWhenAllowed {
                        val qoeAdData =
                            QOEEventFactory.createPlaybackAdEventBuilder(
                                primaryListener.media!!,
                                primaryListener.media!!.playbackContext!!,
                                qosNetworkHelper?.currentNetworkType(),
                                adData.qoeMetaData.adPodPlacement,
                                monotonicTimestampProvider?.getTimestamp()
                            )
                                .adActivity(AdActivity.adVariantFetched)
                                .adSessionId(primaryListener.media.getAdsQos()?.getAdSessionId())
                                .adPodData(adData.qoeMetaData.adPodData)
                                .adSlotData(adData.qoeMetaData.adSlotData)
                                .adErrorData(adErrorData)
                                .adStartupData(adStartupData)
                                .serverRequest(serverRequest)
                                .mediaSegmentType(derivedTrackType.first)
                        // Sent through the same QoS listener as the other ad events.
                        listenerQOS.onQoEEvent(qoeAdData)
                    }
                }
            }
        } catch (_: Throwable) {}
    }

    /**
     * Finds which rendition of the HLS multivariant playlist the URI belongs to and returns its
     * segment type with a matching description. Audio renditions are checked first, then
     * subtitles. A URI matching neither is treated as video, with null data when no variant
     * matches either.
     */
    private fun deriveTrackType(uri: Uri): Pair<MediaSegmentType, Any?> {
        return try {
            // The playlist tracker is a private field of HlsMediaSource, so it is read through
            // reflection. If the field cannot be found or accessed, the catch below returns
            // (video, null).
            val field = HlsMediaSource::class.java.getDeclaredField("playlistTracker")
            field.isAccessible = true
            // A MediaSource that is not an HlsMediaSource makes this cast throw, which also ends
            // in the (video, null) fallback.
            val hlsPlaylistTracker = field.get(mediaSource as HlsMediaSource) as? HlsPlaylistTracker
            val hlsMultivariantPlaylist = hlsPlaylistTracker?.multivariantPlaylist
            // any is checked before firstOrNull so the audio branch is taken only when a rendition
            // with this exact URI exists.
            if (hlsMultivariantPlaylist?.audios?.any{it.url == uri} == true) {
                MediaSegmentType.audio to hlsMultivariantPlaylist.audios.firstOrNull { it.url == uri }?.let {
                    AdAudioData(
                        it.format.channelCount,
                        it.format.codecs ?: "",
                        it.format.language ?: "",
                        it.name
                    )
                }
            } else if (hlsMultivariantPlaylist?.subtitles?.any { it.url == uri} == true) {
                // Subtitle renditions are matched by exact URI in the same way as audio ones.
                MediaSegmentType.subtitle to hlsMultivariantPlaylist.subtitles.firstOrNull { it.url == uri }?.let {
                    // Visibility comes from the adapter's QoS metadata, defaulting to false when
                    // the provider is not an ExoPlayerAdapter or has no metadata.
                    val qosMetaData = (playbackMetricsProvider as? ExoPlayerAdapter)?.qosMetaData
                    AdSubtitleData(
                        qosMetaData?.subtitleVisibility ?: false,
                        it.format.language,
                        it.name
                    )
                }
            } else {
                // Also reached when no multivariant playlist is loaded yet, in which case the
                // result is video paired with null.
                MediaSegmentType.video to hlsMultivariantPlaylist?.variants?.firstOrNull {
                    it.url == uri
                }?.let {
                    // Missing codecs become an empty string, and the second field is always left
                    // empty. Resolution is formatted as "widthxheight", so 1280 by 720 becomes
                    // "1280x720". Bitrates and frame rate are copied from the Format without
                    // checking for unset values.
                    AdVideoData(
                        it.format.codecs ?: "",
                        "",
                        it.format.bitrate.toLong(),
                        it.format.averageBitrate.toLong(),
                        "${it.format.width}x${it.format.height}",
                        it.format.frameRate.toDouble()
                    )
                }
            }
        } catch (_: Throwable) {
            // Every failure in the lookup, including a failed reflection or cast, is reported as a
            // video segment with no description.
            MediaSegmentType.video to null
        }
    }

    /**
     * The conditions are joined with short-circuiting &&, so the assertion on media runs only
     * after media has been checked for null. Ads whose presentation type is not
     * PresentationType.ad are never reported.
     */
    private fun isAdEventAllowed(primaryListener: ExoPlayerListener, adData: SgaiAdData): Boolean {
        return primaryListener.playbackSessionId != null &&
            primaryListener.media != null &&
            primaryListener.media!!.playbackContext != null &&
            adData.presentationType == PresentationType.ad
    }

    /**
     * The remaining callbacks are empty, so only completed and failed loads produce events.
     */
    override fun onDownstreamFormatChanged(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, mediaLoadData: MediaLoadData) { }

    override fun onLoadCanceled(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) { }

    override fun onUpstreamDiscarded(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId, mediaLoadData: MediaLoadData) { }
}
