/*
 * Turns QoS client data and QoE event builders into dust envelopes and posts them to the event
 * buffer. Each envelope gets two new random UUIDs and the current time. It also carries the
 * application, device, SDK and correlation data from baseDustData. QoS events share one schema URN
 * and carry no schema version. QoE events first pass through QOEEventUpdater, which may drop them,
 * and then carry their own URN, category and schema version.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.DefaultDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.DustEvent
import com.jalnovo.sdk.media.BaseQosClientData
import com.jalnovo.sdk.media.MediaPayloadFetchedEventData
import com.jalnovo.sdk.logging.MonotonicTimestampProvider
import com.jalnovo.sdk.media.QOSEvent
import com.jalnovo.sdk.media.adapters.QOSPlaybackEventListener
import com.jalnovo.sdk.media.qoe.QOEEventUpdater
import com.jalnovo.sdk.media.qoe.QOEEvents
import com.jalnovo.sdk.media.qoe.QoEEventDataBuilder
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider
import org.joda.time.DateTime

/** Posts a playback's QoS and QoE events, as dust events of their schemas, to the telemetry buffer. */
class DefaultQOSPlaybackEventListener @Inject constructor(
    private val eventBuffer: EventBuffer,
    private val baseDustData: BaseDustClientData,
    transactionProvider: Provider<ServiceTransaction>,
    extensionInstanceProvider: ExtensionInstanceProvider,
    monotonicTimestampProvider: MonotonicTimestampProvider
) : QOSPlaybackEventListener {

    /**
     * The updater is built here from the injected providers and lives as long as this listener.
     */
    private val qoeEventUpdater = QOEEventUpdater(transactionProvider, extensionInstanceProvider, monotonicTimestampProvider)

    /**
     * The URN comes from eventName, and the schema is QOS_SCHEMA for every QoS event.
     */
    override fun onEvent(data: BaseQosClientData) {
        eventBuffer.postEvent(
            DustEvent(
                null,
                DefaultDustClientData(
                    UUID.randomUUID(), eventName(data), QOS_SCHEMA, data,
                    baseDustData.application, baseDustData.device, baseDustData.sdk, baseDustData.correlationIds,
                    DateTime.now(), null, UUID.randomUUID()
                )
            )
        )
    }

    override fun onQoEEvent(builder: QoEEventDataBuilder) {
        // When prepareEvent returns null, the event is dropped without posting. The second
        // component of the pair is ignored.
        val (data, _) = qoeEventUpdater.prepareEvent(builder) ?: return
        eventBuffer.postEvent(
            QOSEvent(
                null,
                DefaultDustClientData(
                    UUID.randomUUID(), QOEEvents.getUrn(data), QOEEvents.CATEGORY_QOE, data,
                    baseDustData.application, baseDustData.device, baseDustData.sdk, baseDustData.correlationIds,
                    DateTime.now(), data.eventSchemaVersion, UUID.randomUUID()
                )
            )
        )
    }

    /**
     * MediaPayloadFetchedEventData gets a fixed URN. Any other class is named by its simple name
     * minus "EventData", with its case kept; for example, a class FooEventData gives
     * "urn:dss:event:fed:media:Foo".
     */
    private fun eventName(data: BaseQosClientData): String = when (data) {
        is MediaPayloadFetchedEventData -> "urn:dss:event:fed:media:payload:fetched"
        else -> "urn:dss:event:fed:media:" + data.javaClass.simpleName.removeSuffix("EventData")
    }

    /**
     * The schema URN is shared by all QoS events posted in onEvent.
     */
    private companion object {
        const val QOS_SCHEMA = "urn:bamtech:dust:bamsdk:event:qos"
    }
}
