package com.jalnovo.sdk.internal.service

import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.DefaultDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.DustEvent
import com.jalnovo.sdk.internal.telemetry.dust.DustServerPayload
import com.jalnovo.sdk.internal.telemetry.dust.edge.DeviceInfo
import com.jalnovo.sdk.internal.telemetry.dust.edge.EdgeEvent
import com.jalnovo.sdk.internal.telemetry.dust.edge.Invocation
import com.jalnovo.sdk.internal.telemetry.dust.edge.Location
import com.jalnovo.sdk.internal.telemetry.dust.edge.ServiceInteraction
import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.service.ServiceException
import com.jalvivik.core.logging.ExceptionEvent
import com.jalvivik.core.logging.LogDispatcher
import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.networking.converters.Converter
import java.util.UUID
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * One unit of SDK work (a public call), with its id, the HTTP client its requests use, and the
 * logging of its events and telemetry ("dust").
 */
interface ServiceTransaction : LogDispatcher {
    val id: UUID
    val client: OkHttpClient
    val identityConverter: Converter
    val baseData: BaseDustClientData
    val customDustFields: MutableMap<String, Any>
    val edgeLogTransaction: EdgeLogTransaction

    /**
     * Logs a dust event [event] of [category] (an urn) with [data], plus the custom dust fields
     * set on this transaction. The dust sink posts it to the telemetry buffer.
     */
    fun logDust(event: String, category: String, data: Any? = null, level: LogLevel = LogLevel.INFO) =
        logDust(event, category, data, null, level, true, null)

    /**
     * As [logDust], with the statistics of the service call ([serverPayload]) and extra
     * correlation ids; [isPublic] events may leave debug builds.
     */
    fun logDust(
        event: String,
        category: String,
        data: Any?,
        serverPayload: DustServerPayload?,
        level: LogLevel,
        isPublic: Boolean,
        correlationIds: Map<String, String>?
    ) {
        val values: Any? = if (customDustFields.isEmpty()) data else mapOf("eventData" to data) + customDustFields
        val client = DefaultDustClientData(
            transactionId = id,
            event = event,
            category = category,
            data = values,
            application = baseData.application,
            device = baseData.device,
            sdk = baseData.sdk,
            correlationIds = baseData.correlationIds + correlationIds.orEmpty(),
            timestamp = DateTime.now(DateTimeZone.UTC),
            dataVersion = null,
            eventId = UUID.randomUUID()
        )
        log(this, event, DustEvent(serverPayload, client), level, isPublic)
    }

    /** Adds a field sent with every later dust event of this transaction. */
    fun addCustomDustField(name: String, value: Any) {
        customDustFields[name] = value
    }

    /** Logs a debug entry [name] from [source]. */
    fun d(source: Any, name: String, data: Any? = null) = log(source, name, data, LogLevel.DEBUG)

    /** Logs a throwable. */
    fun ex(throwable: Throwable) = log(ExceptionEvent(throwable::class.java.simpleName, throwable))

    fun logException(throwable: Throwable) = ex(throwable)

    /** Sends the edge record of this transaction. */
    fun logTransaction() = edgeLogTransaction.logEdgeEvent()
}

/**
 * The record of a transaction sent to the edge: what was invoked ([urn], [file], [line]), when,
 * the service calls it made and how it ended.
 */
interface EdgeLogTransaction : LogDispatcher {
    val urn: String
    val file: String
    val line: Int
    val startTime: DateTime
    val serviceRequests: List<ServiceInteraction>
    val serviceInteractionBuilder: ServiceInteraction.Builder
    val error: ErrorReason?
    val sdkInstanceId: String
    val platformId: String?

    fun init(urn: String, throwable: Throwable?): EdgeLogTransaction

    /** Adds the service call being built to [serviceRequests] and starts the next one. */
    fun appendRequest()

    fun error(serviceException: ServiceException?)

    /** Logs the record as an [EdgeEvent]; the edge sink sends it. */
    fun logEdgeEvent() {
        val event = EdgeEvent(
            startTime = startTime,
            totalDuration = (DateTime.now(DateTimeZone.UTC).millis - startTime.millis).toInt(),
            invocation = Invocation(urn, Location(file, line)),
            services = serviceRequests,
            error = error,
            deviceInfo = DeviceInfo(platformId),
            sdkInstanceId = sdkInstanceId
        )
        log(this, urn, event, LogLevel.INFO, true)
    }
}
