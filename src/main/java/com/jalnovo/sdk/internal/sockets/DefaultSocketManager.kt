/*
 * Wraps a socket client to send edge envelopes, route incoming messages through a composed
 * processor chain, and recover from negative acks. Outgoing envelopes get their subject refreshed
 * by the subject updater, are serialized with EdgeMoshi and sent, and are recorded in
 * ackWaitingList once the send completes. Acks arriving on the received-event URN reach
 * processAck, which removes the matching entry and either resends it or sends a session
 * authentication message, parking the event in sessionAuthWaitingList until that message is acked.
 * start creates both queues, so sends are only tracked after it runs; stop drains them, hands
 * leftover EdgeEvent envelopes to the fallback emitter, and shuts the client down.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.processors.Chain
import com.jalnovo.sdk.internal.sockets.processors.ChainComposer
import com.jalnovo.sdk.internal.sockets.processors.EmitterDispatchNode
import com.jalnovo.sdk.internal.telemetry.dust.edge.EdgeEvent
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.session.EventEmitter
import com.jalnovo.sdk.sockets.AckData
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.EdgeInMessage
import com.jalnovo.sdk.sockets.FlowControlPolicy
import com.jalnovo.sdk.sockets.QueueReadyMessage
import com.jalnovo.sdk.sockets.SessionAuthenticationData
import com.jalnovo.sdk.sockets.SocketConnectionState
import com.squareup.moshi.Types
import io.reactivex.Completable
import java.lang.reflect.Type
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

/**
 * Acts both as the SocketManager facade and as the client's edge message listener, so incoming
 * traffic and outgoing sends meet in the same ack bookkeeping.
 */
class DefaultSocketManager @Inject constructor(
    private val client: SocketClient,
    private val transactionProvider: Provider<ServiceTransaction>,
    private val chainComposer: ChainComposer,
    private val configurationProvider: ConfigurationProvider,
    private val subjectUpdater: EventSubjectUpdater
) : SocketManager, SocketClient.EdgeMessageListener {

    /**
     * Null until start's configuration resolves and null again after stop; offers made through the
     * safe call while it is null are not recorded.
     */
    var ackWaitingList: MessageQueue<EventWithType>? = null
    /**
     * Holds events parked until the ack of their session authentication message arrives, matched
     * by that message's id.
     */
    var sessionAuthWaitingList: MessageQueue<EventAwaitingSessionAuth>? = null

    /**
     * Composed once at construction; onMessage passes every incoming message into it.
     */
    private val chain: Chain = chainComposer.compose()
    /**
     * Taken from the same composer as the chain, so emitters obtained through onMessageReceived
     * are fed by the chain's dispatch node.
     */
    private val dispatcher: EmitterDispatchNode = chainComposer.emitterDispatchNode

    init {
        // Registration happens at construction, independent of start, so onMessage is wired even
        // before a connection is requested.
        client.addListener(this)
    }

    /**
     * Kept in a field so that start and stop pass the same handler instance to addEventHandler and
     * removeEventHandler.
     */
    private val ackHandler = { ack: EdgeEnvelope<AckData> ->
        processAck(ack.data)
    }

    /**
     * Receives, during stop, the EdgeEvent envelopes that were still unacked or awaiting session
     * authentication; exposed as onFallbackTelemetryRequired.
     */
    private val fallbackTelemetryEmitter: RawEmitter<List<EdgeEnvelope<EdgeEvent>>> = RawEmitter()

    fun getState(): SocketsClientState {
        return client.state
    }

    /**
     * Defaults to an encrypted connection.
     */
    override fun start(transaction: ServiceTransaction): Completable {
        return start(transaction, true)
    }

    override fun start(transaction: ServiceTransaction, encrypt: Boolean): Completable {
        // The ack handler is attached before the configuration is fetched and before the state
        // check; stop detaches it.
        onMessageReceived<AckData>("urn:dss:transport:edge:event:received", AckData::class.java)
            .addEventHandler(ackHandler)

        val config =
            configurationProvider.getServiceConfiguration(transaction) {
                it.socket
            }

        return config.flatMapCompletable {
            // Both queues are recreated on each start, sized from the buffer's maxSize, which may
            // be null; any entries in previous queues are discarded.
            ackWaitingList = MessageQueue<EventWithType>(it.extras.unacknowledgedEventBuffer?.maxSize)
            sessionAuthWaitingList = MessageQueue<EventAwaitingSessionAuth>(it.extras.unacknowledgedEventBuffer?.maxSize)
            // Active or transitioning clients yield an InvalidStateException with
            // websocket.not.idle instead of connecting; the queues have already been replaced by
            // then.
            when (client.state) {
                SocketsClientState.active,
                SocketsClientState.transitioning -> {
                    Completable.error(
                        InvalidStateException(
                            transaction.id,
                            listOf(ServiceError("websocket.not.idle"))
                        )
                    )

                }
                else -> {
                    client.connect(transaction, encrypt = encrypt)
                }
            }
        }
    }

    override fun stop(): Completable {
        // fromCallable defers the work, so nothing is drained or shut down until the returned
        // Completable is subscribed.
        return Completable.fromCallable {
            onMessageReceived<AckData>("urn:dss:transport:edge:event:received", AckData::class.java)
                .removeEventHandler(ackHandler)

            val rawTelemetryData = mutableListOf<EdgeEnvelope<EdgeEvent>>()

            // A predicate that always returns true empties the queue while collecting envelopes
            // whose payload is an EdgeEvent; other payload types are dropped. The cast is
            // unchecked because only the data is tested at runtime.
            ackWaitingList?.removeAll {
                val event = it.event

                if (event.data is EdgeEvent) {
                    @Suppress("UNCHECKED_CAST")
                    rawTelemetryData.add(event as EdgeEnvelope<EdgeEvent>)
                }

                true
            }
            ackWaitingList = null

            // Same draining for parked events, reading the envelope through the inner
            // awaitingEvent.
            sessionAuthWaitingList?.removeAll {
                val event = it.awaitingEvent.event

                if (event.data is EdgeEvent) {
                    @Suppress("UNCHECKED_CAST")
                    rawTelemetryData.add(event as EdgeEnvelope<EdgeEvent>)
                }

                true
            }
            sessionAuthWaitingList = null

            // Emit any raw telemetry waiting to be sent as a fallback to another source
            fallbackTelemetryEmitter.emit(rawTelemetryData)

            // Shutdown runs only after fallback telemetry has been emitted.
            client.shutdown()
        }
    }

    override fun onMessage(message: EdgeInMessage) {
        chain.handle(message)
    }

    override fun sendMessage(message: String): Completable {
        return client.sendMessage(message)
    }

    override fun sendMessage(transaction: ServiceTransaction, event: EdgeEnvelope<*>, type: Type): Completable {
        return subjectUpdater
            .update(transaction, event.subject ?: "")
            .flatMapCompletable {
                // For example, a null event.subject is passed to the updater as "", and if ""
                // comes back, a log line is written and the envelope goes out with a null subject.
                var subject: String? = it
                if (subject!!.isEmpty()) {
                    transaction.log(this, "sendMessage", "event.subject is empty")
                    subject = null
                }
                event.subject = subject

                val message = EdgeMoshi.serialize(event, type)
                return@flatMapCompletable sendMessage(message)
            }
            .doOnComplete {
                // Recorded only after the send completes, so failed sends are never awaited; the
                // client's current connectionJWT is captured here for later session
                // authentication.
                ackWaitingList?.offer(
                    EventWithType(
                        event,
                        type,
                        client.connectionJWT)
                    )
            }

    }

    /**
     * Follows the same path as sendMessage, but the subject update is keyed by the message's
     * session id, the payload type is fixed to EdgeEnvelope<EdgeEvent>, and the caller's access
     * token is stored as the jwt.
     */
    override fun reportEdgeMessage(queueReadyMessage: QueueReadyMessage, accessToken: String): Completable {
        val type = Types.newParameterizedType(EdgeEnvelope::class.java, EdgeEvent::class.java)

        return subjectUpdater
            .update(queueReadyMessage.envelope.subject?:"", queueReadyMessage.sessionId)
            .flatMapCompletable {
                queueReadyMessage.envelope.subject = it.ifEmpty { null }
                val message = EdgeMoshi.serialize(queueReadyMessage.envelope, type)
                return@flatMapCompletable sendMessage(message)
            }
            .doOnComplete {
                ackWaitingList?.offer(
                    EventWithType(
                        queueReadyMessage.envelope,
                        type,
                        accessToken)
                    )
            }
    }

    override fun sendPolicies(policies: List<FlowControlPolicy>): Completable {
        return client.sendPolicies(policies)
    }

    /**
     * DataType is not checked against type; callers must pass a Type that matches it.
     */
    override fun <DataType> onMessageReceived(urn: String, type: Type): EventEmitter<EdgeEnvelope<DataType>> {
        return dispatcher.getEmitter(urn, type)
    }

    override val connectionState: SocketConnectionState
        get() = client.connectionState

    override val onConnectionStateChanged: EventEmitter<SocketConnectionState>
        get() = client.onConnectionStateChanged

    override val onFallbackTelemetryRequired: EventEmitter<List<EdgeEnvelope<EdgeEvent>>>
        get() = fallbackTelemetryEmitter

    /**
     * Match the ack with a corresponding entry in the ackWaitingList and, if it exists, remove the entry from the list.
     * If retries are not exhausted, handle the ack based on its status: an internal failure resends the event,
     * an invalid subject starts the session authentication flow. If the ack belongs to a session authentication
     * message, the event waiting for it is sent again.
     *
     * @param ack The message intended to acknowledge the event was received
     */
    fun processAck(ack: AckData?) {
        // Acks are matched by comparing ack.eventId with the string form of each waiting
        // envelope's id; unmatched acks return early, so the session-auth check below never runs
        // for them.
        if (ack == null) return
        val eventId = ack.eventId ?: return
        val eventWaitingForAck = ackWaitingList?.firstOrNull { eventId == it.event.id.toString() }?: return

        // The entry is removed before the status is examined, so any matched ack, including one
        // with exhausted retries or an unhandled status, clears it.
        ackWaitingList?.remove(eventWaitingForAck)

        // A null retriesExhausted is treated as not exhausted.
        if (ack.retriesExhausted != true) {
            when (ack.status) {
                STATUS_REJECTED_INTERNAL_FAILURE -> {
                    // The resend goes through sendMessage(String), so the resent copy is not added
                    // to ackWaitingList again; errors are swallowed by the empty handler.
                    val message = EdgeMoshi.serialize(eventWaitingForAck.event, eventWaitingForAck.type)
                    subjectUpdater.update(transactionProvider.get(), message)
                        .flatMapCompletable { updatedMessage ->
                            sendMessage(updatedMessage)
                        }.subscribe(
                            {},
                            { }
                        )
                }
                STATUS_REJECTED_ENVELOPE_SUBJECT_INVALID -> {
                    // A null subject gives a null session id.
                    val sessionId = eventWaitingForAck.event.subject?.let { it.extractSessionId() }

                    // Uses the jwt stored when the rejected event was originally sent.
                    val sessionAuthenticationData = SessionAuthenticationData(
                        sessionId,
                        eventWaitingForAck.jwt
                    )

                    // Send the session authentication payload
                    val sessionAuthenticationEvent = EdgeEnvelope(
                        sessionAuthenticationData,
                        UUID.randomUUID(),
                        "urn:dss:event:edge:sdk:sessionAuthentication",
                        "https://schema-registry.example/event/edge/1.0.0/sdk/session-authentication.oas2.yaml",
                        configurationProvider.bootstrapConfiguration.socketSource()
                    )

                    val sessionAuthenticationMessageType = Types.newParameterizedType(
                        EdgeEnvelope::class.java,
                        SessionAuthenticationData::class.java
                    )

                    // Sent through the envelope path, so on completion the authentication event
                    // itself enters ackWaitingList, which lets its ack match above.
                    sendMessage(
                        transactionProvider.get(),
                        sessionAuthenticationEvent,
                        sessionAuthenticationMessageType
                    )
                        .subscribe(
                            {},
                            { }
                        )

                    // Parked right away, keyed by the authentication event's id, without waiting
                    // for that send to complete.
                    sessionAuthWaitingList?.offer(
                        EventAwaitingSessionAuth(
                            eventWaitingForAck,
                            sessionAuthenticationEvent.id.toString()
                        )
                    )
                }
            }
        }

        // If the ack corresponds to a session authentication event, resend the original event
        sessionAuthWaitingList?.let { auth ->
            auth.firstOrNull { it.sessionAuthMessageId == eventId }?.let { eventWaitingForSessionAuth ->
                sessionAuthWaitingList?.remove(eventWaitingForSessionAuth)
                // Runs for any matched ack regardless of retriesExhausted; the original event is
                // resent through the envelope path and so re-enters ackWaitingList.
                sendMessage(
                    transactionProvider.get(),
                    eventWaitingForSessionAuth.awaitingEvent.event,
                    eventWaitingForSessionAuth.awaitingEvent.type
                )
                    .subscribe(
                        {},
                        { }
                    )
            }
        }
    }

    /**
     * An object containing an envelope and its type
     * @property event The event to be stored
     * @property type The event's type
     * @property jwt The jwt used to authenticate the session
     */
    data class EventWithType(
        val event: EdgeEnvelope<*>,
        val type: Type,
        val jwt: String?
    )

    /**
     * An object containing an event awaiting session authentication and the session authentication
     * message's id
     * @property awaitingEvent The event which has yet to be accepted
     * @property sessionAuthMessageId The id of the message containing the session authentication payload
     */
    data class EventAwaitingSessionAuth(
        val awaitingEvent: EventWithType,
        val sessionAuthMessageId: String
    )

    /**
     * Compared against ack.status in processAck; any other status leaves the removed event without
     * a resend.
     */
    companion object {
        const val STATUS_REJECTED_INTERNAL_FAILURE = "rejected.internal-failure"
        const val STATUS_REJECTED_ENVELOPE_SUBJECT_INVALID = "rejected.envelope-subject-invalid"
    }
}
