/*
 * Prepares QoE event builders for sending and tracks playback-session state between calls to
 * prepareEvent. A requested startup records the wall-clock start and opens a session. A ready
 * startup computes the total video start time, and heartbeats copy both figures in; error events
 * get a dictionary version from the logging extension. After an ended playback event is produced,
 * every later event is dropped until the next requested startup opens a new session. Each accepted
 * event is stamped with a monotonic timestamp, built, and paired with the Moshi type that
 * serializes it as a QOSEvent wrapping DefaultDustClientData.
 */
package com.jalnovo.sdk.media.qoe

import com.jalnovo.sdk.internal.plugin.LoggingApiExtension
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.DefaultDustClientData
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.media.QOSEvent
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.squareup.moshi.Types
import java.lang.reflect.Type
import javax.inject.Provider

internal class QOEEventUpdater(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val extensionInstanceProvider: ExtensionInstanceProvider,
    private val monotonicTimestampProvider: MonotonicTimestampProvider
) {
    /**
     * Milliseconds from the latest requested startup to the following ready startup; stays 0 until
     * a ready follows a request, and keeps its last value across sessions.
     */
    internal var totalVst: Long = 0
    /**
     * Wall-clock milliseconds taken at the latest requested startup, reset on every request even
     * while a session is active; 0 means no request yet.
     */
    internal var videoStartTimestamp: Long = 0
    /**
     * Set when an ended playback event is built and cleared only when a requested startup opens a
     * session; while set, prepareEvent returns null.
     */
    private var didSendEndedEvent = false
    /**
     * Id of the tracked session; while non-null, a repeat request neither reopens the session nor
     * clears didSendEndedEvent.
     */
    private var activePlaybackSessionId: String? = null

    fun prepareEvent(builder: QoEEventDataBuilder): Pair<QoEEventData, Type>? {

        if (builder is PlaybackStartupEventData.Builder) {
            if (builder.startupActivity == StartupActivity.requested) {
                videoStartTimestamp = System.currentTimeMillis()
                if (activePlaybackSessionId == null) {
                    transactionProvider.get().log(this, "QOEEventUpdater", "<-> prepareEvent(tracking playback for session: " + builder.playbackSessionId)
                    didSendEndedEvent = false
                    activePlaybackSessionId = builder.playbackSessionId
                }
            }
            // Example: requested at 1000 and ready at 1750 gives totalVst 750; a ready with no
            // earlier request leaves totalVst unchanged.
            if (builder.startupActivity == StartupActivity.ready && videoStartTimestamp != 0L) {
                // calculate the time elapsed for all video start events(requested & ready)
                totalVst = System.currentTimeMillis() - videoStartTimestamp
            }
        } else if (builder is PlaybackHeartbeatEventData.Builder) {
            builder.totalVst(totalVst)
            builder.videoStartTimestamp(videoStartTimestamp)
        } else if (builder is ErrorEventData.Builder) {
            // Any missing link in this chain yields a null dictionary version, which is still
            // passed to the builder.
            val loggingApiExtension = extensionInstanceProvider.get(LoggingApiExtension::class.java)
            val loggingPlugin = loggingApiExtension?.instance
            val analyticsProvider = loggingPlugin?.getAnalyticsProvider()
            val dictionaryVersion = analyticsProvider?.dictionaryVersion
            builder.dictionaryVersion(dictionaryVersion)
        }

        // This check comes after the startup handling so a requested startup can first reset the
        // flag and get through.
        if (didSendEndedEvent) {
            transactionProvider.get().log(this, "QOEEventUpdater", "<-> prepareEvent(An ended event has already been sent and there has been no new playback session started. Not sending event " + builder.build() + ")")
            return null
        }

        // Any throwable from stamping or building is logged, and the event is dropped with null
        // instead of propagating.
        val qoeEventData = try {
            builder.monotonicTimestamp(monotonicTimestampProvider.timestamp)
            builder.build()
        } catch (cause: Throwable) {
            transactionProvider.get().logException(cause)
            return null
        }
        // Runs outside the try, so an InvalidQoEEventData for an unlisted event type propagates to
        // the caller.
        val parameterizedType = createParameterizedType(qoeEventData)

        // The ended event itself is still returned; only events prepared after it are dropped.
        if (builder is PlaybackEventData.Builder && builder.playbackActivity == PlaybackActivity.ended) {
            transactionProvider.get().log(this, "QOEEventUpdater", "<-> prepareEvent(sending ended event for session: $activePlaybackSessionId")
            activePlaybackSessionId = null
            didSendEndedEvent = true
        }

        return Pair(qoeEventData, parameterizedType)
    }

    /**
     * Produces QOSEvent<DefaultDustClientData<E>>, where E is the concrete event class;
     * PlaybackSnapshotEventData and any other unlisted type throw.
     */
    private fun createParameterizedType(qoeEventData: QoEEventData): Type {
        val eventType = when (qoeEventData) {
            is PlaybackStartupEventData -> PlaybackStartupEventData::class.java
            is PlaybackHeartbeatEventData -> PlaybackHeartbeatEventData::class.java
            is PlaybackEventData -> PlaybackEventData::class.java
            is ErrorEventData -> ErrorEventData::class.java
            is PlaybackAdEventData -> PlaybackAdEventData::class.java
            else -> throw InvalidQoEEventData("Unrecognized QoE event type: " + qoeEventData.javaClass)
        }

        val dustClientDataType = Types.newParameterizedType(DefaultDustClientData::class.java, eventType)
        return Types.newParameterizedType(QOSEvent::class.java, dustClientDataType)
    }
}
