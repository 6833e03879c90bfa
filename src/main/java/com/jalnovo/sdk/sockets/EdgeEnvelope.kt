package com.jalnovo.sdk.sockets

import com.squareup.moshi.JsonClass
import java.util.UUID
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * A message sent on the edge socket, in the cloud-events form: [data] of the event [type],
 * described by the schema at [schemaurl], from [source]. [subject] may hold the
 * "{sdkSessionIdSubject}" style placeholders filled just before sending.
 */
@JsonClass(generateAdapter = true)
data class EdgeEnvelope<T>(
    val data: T,
    val id: UUID,
    val type: String,
    val schemaurl: String,
    val source: String,
    var subject: String? = null,
    val sessionId: String? = null,
    val time: DateTime = DateTime.now(DateTimeZone.UTC),
    val datacontentype: String? = "application/json",
    val datacontentencoding: String? = null,
    val specversion: String = "0.3"
)

/** A message received on the edge socket; [data] is read per [type] (or kept as raw JSON values). */
data class EdgeInMessage(
    val id: UUID,
    val type: String,
    val data: Any?,
    val schemaurl: String,
    val source: String,
    val specversion: String,
    val time: DateTime,
    val datacontentype: String?,
    val datacontentencoding: String?,
    val subject: String? = null
)

/** The state of the edge socket connection, as the SDK reports it. */
enum class SocketConnectionState { connecting, connnected, disconnected, closed, disabled }

/** Flow-control policies the SDK may ask the edge for, by urn. */
enum class FlowControlPolicyType(val urn: String) {
    unthrottledCustom("urn:dss:edge:flow-control:unthrottled-custom"),
    throttled("urn:dss:edge:flow-control:throttled"),
    paused("urn:dss:edge:flow-control:paused")
}

/** The error the edge sends when it refuses the socket's authentication. */
@JsonClass(generateAdapter = true)
data class ErrorData(
    val code: String?,
    val description: String?
)
