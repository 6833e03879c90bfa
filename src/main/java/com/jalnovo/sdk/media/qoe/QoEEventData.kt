package com.jalnovo.sdk.media.qoe

/** The data of a QoE event: the app's data, the payload's QoS tracking and the event's schema version. */
interface QoEEventData {
    val data: Map<String, Any>
    val qos: Map<String, Any>?
    val eventSchemaVersion: String
}
