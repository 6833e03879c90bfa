/*
 * Buffers playback snapshot events and hands them to a listener in batches. initialize enables
 * buffering only when the session flag and the remote feature flag are both true; it then takes
 * the batch size and keeps the listener. add appends events and drains once the batch size is
 * reached. drain wraps the copied events with playback context fields and posts them. A drain with
 * playbackEnded disables the buffer and resets initialization, so initialize can fetch again. add
 * and drain are synchronized; initialize is not.
 */
package com.jalnovo.sdk.internal.media.qoe

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.media.qoe.PlaybackSnapshotEventData
import com.jalnovo.sdk.media.qoe.SnapshotEvent
import com.jalnovo.sdk.session.SessionInfoExtension

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith

import javax.inject.Inject
import javax.inject.Provider

class DefaultSnapshotEventBuffer @Inject constructor(private val transactionProvider: Provider<ServiceTransaction>,
                                                     private val configurationProvider: ConfigurationProvider,
                                                     private val sessionInfoExtension: SessionInfoExtension,
                                                     private val networkHelper: QOSNetworkHelper,
                                                     private val monotonicTimestampProvider: MonotonicTimestampProvider
                                                     ) : SnapshotEventBuffer {

    /**
     * Also set when snapshots are off for the session, which skips the fetch on later calls until
     * playback ends.
     */
    override var initialized: Boolean = false

    /**
     * Batch threshold, taken from minimumBatchSize only when buffering is enabled.
     */
    internal var size: Int = 0
    internal var enabled = false
    internal val buffer: MutableList<SnapshotEvent> = mutableListOf()
    internal var listener: SnapshotEventBufferListener? = null

    override fun initialize(sessionSnapshotEnabled: Boolean, snapshotEventBufferListener: SnapshotEventBufferListener): Completable {
        // Nothing is fetched or set until the returned Completable is subscribed.
        if (sessionSnapshotEnabled && !initialized) {
            return configurationProvider
                .getServiceConfigurationExtras(transactionProvider.get()) { media.extras }
                .zipWith(sessionInfoExtension.getFeatureFlags()
                    .switchIfEmpty(Maybe.just(emptyMap()))
                    .flatMapSingle { Single.just(it) })
                .flatMapCompletable { (serviceConfigurationExtras, mapFlags) ->
                    enabled = mapFlags["wpnx-playback-snapshot-events-enabled"] as? Boolean ?: false
                    if (enabled) {
                        size = serviceConfigurationExtras.playbackSnapshotEvents.minimumBatchSize
                        listener = snapshotEventBufferListener
                        initialized = true
                    }
                    Completable.complete()
                }
        }
        // Reached when the session flag is off or setup already ran; marks the buffer initialized
        // without fetching.
        initialized = true
        return Completable.complete()
    }

    @Synchronized override fun add(snapshotEvent: SnapshotEvent, playbackContext: PlaybackContext) {
        if (enabled) {
            buffer.add(snapshotEvent)
            // With minimumBatchSize 5, the fifth add drains all five events and leaves the buffer
            // empty.
            if (buffer.size >= size) {
                drain(playbackContext, false)
            }
        }
    }

    @Synchronized override fun drain(playbackContext: PlaybackContext, playbackEnded: Boolean) {
        if (enabled) {
            // Disabled before posting, so adds after playback ends are dropped until initialize
            // enables buffering again.
            if (playbackEnded) enabled = false
            // The copy keeps the posted list apart from the buffer that is cleared next.
            val eventsToDispatch: List<SnapshotEvent> = buffer.toList()
            buffer.clear()
            // A null PQM version or group id falls back to the PlaybackSnapshotEventData defaults.
            val data = PlaybackSnapshotEventData(
                pqmVersion = playbackContext.pqmVersion ?: PlaybackSnapshotEventData.PQM_VERSION_DEFAULT,
                pqmGroupId = playbackContext.pqmGroupId ?: PlaybackSnapshotEventData.PQM_GROUP_ID_DEFAULT,
                snapshotEvents = eventsToDispatch,
                playbackSessionId = playbackContext.playbackSessionId,
                productType = playbackContext.productType,
                networkType = networkHelper.currentNetworkType(),
                contentKeys = playbackContext.contentKeys,
                monotonicTimestamp = monotonicTimestampProvider.timestamp,
                data = playbackContext.data,
                platformId = playbackContext.platformId
            )
            // A drain with an empty buffer still posts data with no events.
            listener?.postSnapshotEventData(data)
        }
        // Runs even when disabled, so a later initialize fetches configuration again.
        if (playbackEnded) {
            initialized = false
            listener = null
        }
    }
}
