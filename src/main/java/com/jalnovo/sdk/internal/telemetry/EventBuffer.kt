package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.edge.EdgeEvent
import com.jalnovo.sdk.sockets.EdgeEnvelope
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import javax.inject.Provider

/** How an event is sent: in order with the others. */
enum class RequestType { SequenceRequest }

/** Collects telemetry events and sends them to the telemetry service. */
interface EventBuffer {
    fun postEvent(event: TelemetryEvent<*, *>, requestType: RequestType = RequestType.SequenceRequest)

    /** Sends an edge envelope over the telemetry service instead of the socket. */
    fun postEdgeEnvelope(envelope: EdgeEnvelope<*>, type: Type)
}

/** Sends dust events that would go over the edge socket. */
interface EdgeDustEventBuffer {
    fun postEvent(event: EdgeEnvelope<EdgeEvent>)
}

/**
 * A telemetry buffer: each posted event is sent, with the ones still waiting, in one post on the
 * io scheduler. With [validateEvents], posts go to the validation endpoint instead; [useProxy]
 * marks them for the telemetry proxy. Events of a failed post are dropped.
 */
open class DustEventBuffer(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val telemetryClient: TelemetryClient,
    private val configurationProvider: ConfigurationProvider
) : EventBuffer {
    var validateEvents: Boolean = false
    var useProxy: Boolean = false

    private val pending = mutableListOf<TelemetryEvent<*, *>>()

    private fun headers() = mapOf("{apiKey}" to configurationProvider.bootstrapConfiguration.apiKey)

    override fun postEvent(event: TelemetryEvent<*, *>, requestType: RequestType) {
        synchronized(pending) { pending.add(event) }
        flush()
    }

    override fun postEdgeEnvelope(envelope: EdgeEnvelope<*>, type: Type) {
        val transaction = transactionProvider.get()
        telemetryClient.postEvents(transaction, headers(), transaction.identityConverter.serialize(listOf(envelope)) ?: "[]", useProxy)
            .subscribeOn(Schedulers.io())
            .subscribe({}, { transaction.ex(it) })
    }

    /** Sends every waiting event now. */
    fun flush() {
        val batch = synchronized(pending) { pending.toList().also { pending.clear() } }
        if (batch.isEmpty()) return
        val transaction = transactionProvider.get()
        io.reactivex.Single.defer {
            if (validateEvents) telemetryClient.validateDustEvents(transaction, headers(), batch)
            else telemetryClient.postEvents(transaction, headers(), batch, useProxy)
        }.subscribeOn(Schedulers.io()).subscribe({}, { transaction.ex(it) })
    }
}

/** Stores telemetry events that could not be sent yet, one file per batch. */
interface TelemetryEventStorageHelper {
    fun removeEmptyFile(fileName: String?)

    fun storeEvent(transaction: ServiceTransaction, event: TelemetryEvent<*, *>, errorHandler: ErrorHandler)
}

/** Handles a failure to send a stored event. */
interface ErrorHandler {
    fun <T> handleError(helper: TelemetryEventStorageHelper, transaction: ServiceTransaction, fileName: String?, throwable: Throwable, event: T)
}

/** Ignores failures. */
class NoOpRecoverHandler : ErrorHandler {
    override fun <T> handleError(helper: TelemetryEventStorageHelper, transaction: ServiceTransaction, fileName: String?, throwable: Throwable, event: T) = Unit
}
