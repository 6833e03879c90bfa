/*
 * Builds a playback startup event marked as fetched and hands it to the QoE event listener held by
 * the blocking client. Context, payload, request and QoS details are captured at construction, and
 * the event is assembled only when the action is invoked, so it can be created now and run later.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.media.qoe.getAdSessionId
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaFetchError
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.ServerRequest
import com.jalnovo.sdk.media.qoe.PlaybackStartupEventData
import com.jalnovo.sdk.media.qoe.StartupActivity
import com.jalnovo.sdk.media.qoe.toAdInsertionType

/**
 * The payload, scenario, request, attributes, error and decisions may each be null. A null leaves
 * the matching event field null, except the ad session response code, which falls back to 0.
 */
internal class PlaybackStartupEventAction(
    private val playbackContext: PlaybackContext,
    private val payload: MediaPayload?,
    private val descriptor: MediaDescriptor,
    private val scenario: String?,
    private val serverRequest: ServerRequest?,
    private val attributes: PlaybackAttributes?,
    private val variants: List<PlaybackVariant>,
    private val qosError: MediaFetchError?,
    private val qosDataWithCdnDefaults: Map<String, Any?>,
    private val blocking: DefaultOnlineMediaClientBlocking,
    private val qosDecisions: QosDecisions?
) : Function0<Unit> {
    override fun invoke() {
        // Ad insertion type is set only when the payload has ads QoS with an asset insertion
        // strategy. The pod count is the number of insertion points, so five points give five. The
        // QoS map is copied with toMap, so later edits to the caller's map do not reach the event.
        // Network type is read when the action runs, not when it is built, and localMedia is
        // always false.
        blocking.defaultQosPlaybackEventListener.onQoEEvent(
            PlaybackStartupEventData.Builder()
                .startupActivity(StartupActivity.fetched)
                .productType(playbackContext.productType)
                .playbackSessionId(playbackContext.playbackSessionId)
                .platformId(playbackContext.platformId)
                .startupContext(playbackContext.startupContext)
                .playheadPosition(payload?.playhead?.position)
                .playbackUrl(descriptor.playbackUrl)
                .playbackScenario(scenario)
                .localMedia(false)
                .serverRequest(serverRequest)
                .attributes(attributes)
                .streamVariants(variants)
                .adInsertionType(payload?.stream?.adsQos?.let { aq -> aq.assetInsertionStrategy?.let { progAq -> progAq.toAdInsertionType() } })
                .mediaFetchError(qosError)
                .contentKeys(playbackContext.contentKeys)
                .createAdSessionResponseCode(
                    payload?.stream?.adsQos?.adSession?.responseCode ?: 0
                )
                .totalPodCount(payload?.stream?.insertion?.points?.size)
                .subscriptionType(payload?.stream?.adsQos?.subscriptionType?.name)
                .adSessionId(payload?.stream?.adsQos?.getAdSessionId())
                .data(playbackContext.data)
                .qos(qosDataWithCdnDefaults.toMap())
                .networkType(blocking.qosNetworkHelper.currentNetworkType())
                .clientGroupIds(qosDecisions?.clientDecisions?.clientGroupIds)
                .serverGroupIds(qosDecisions?.serverDecisions?.serverGroupIds)
        )
    }
}
