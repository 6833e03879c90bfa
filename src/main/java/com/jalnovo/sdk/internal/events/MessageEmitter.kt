/*
 * Converts incoming edge messages into typed envelopes and hands each envelope to every registered
 * listener. emit parses the message data into the type given at construction and copies the
 * message metadata beside it. It then calls the listeners one by one.
 */
package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.internal.sockets.EdgeMoshi
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.EdgeInMessage
import java.lang.reflect.Type

@Suppress("UNCHECKED_CAST")
class MessageEmitter<PayloadType>(
    private val deserializedType: Type
) : DefaultEventEmitter<EdgeEnvelope<PayloadType>, EdgeInMessage>() {
    /**
     * Synchronized, so one emitter delivers messages to its listeners one at a time.
     */
    @Synchronized
    override fun emit(event: EdgeInMessage) {
        // If data is null or parses to null, the chain stops and no listener is called.
        event.data
            ?.let { EdgeMoshi.fromJsonValue<Any>(it, deserializedType) }
            ?.let {
                // The cast to PayloadType is unchecked, so deserializedType must match
                // PayloadType.
                EdgeEnvelope(
                        data = it as PayloadType,
                        id = event.id,
                        type = event.type,
                        schemaurl = event.schemaurl,
                        source = event.source,
                        time = event.time,
                        datacontentype = event.datacontentype,
                        datacontentencoding = event.datacontentencoding,
                        subject = event.subject
                )
            }?.let { envelope ->
                listeners
                    .forEach { function ->
                        try {
                            function.invoke(envelope)
                        } catch (ignored: Throwable) {
                            // a failing listener must not stop delivery to the others
                        }
                    }
            }
    }
}
