package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.edge.EdgeEvent
import com.jalnovo.sdk.session.EventEmitter
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.FlowControlPolicy
import com.jalnovo.sdk.sockets.QueueReadyMessage
import com.jalnovo.sdk.sockets.SocketConnectionState

import io.reactivex.Completable

import java.lang.reflect.Type

/**
 * Definition for the interaction between the sockets package and the Edge API class
 */
interface SocketManager {

    /**
     * Used to start the socket manager. The system will determine if a connection is already established. If a
     * connection is established, it will immediately call onComplete. If not, it will attempt to start the connection.
     * This method can call either onComplete, if successful, or onError.
     * @param encrypt - optional flag for the encryption
     */
    fun start(transaction: ServiceTransaction): Completable
    /**
     * Kotlin prefers an overload that needs no default argument, so start(transaction) binds to
     * the one-argument start above, not to this one with encrypt = true. Callers must pass encrypt
     * explicitly to reach this overload.
     */
    fun start(transaction: ServiceTransaction, encrypt: Boolean = true): Completable

    /**
     * Used to stop the socket manager. The system will determine if the manager is already stopped.
     * If it is (or the connection is terminated), it will immediately call onComplete, if not, it will attempt to
     * terminate.
     * This method can call either onComplete, if successful, or onError.
     * If successful, the stream should no longer emit events.
     */
    fun stop(): Completable


    /**
     * The current connection state
     */
    val connectionState: SocketConnectionState

    /**
     * Reports a queued message with the given access token. Success and failure are both signalled
     * through the returned Completable, with nothing emitted otherwise.
     */
    fun reportEdgeMessage(queueReadyMessage: QueueReadyMessage, accessToken: String): Completable

    /**
     * An EventEmitter used to emit a [SocketConnectionState] every time the connection state is changed
     */
    val onConnectionStateChanged: EventEmitter<SocketConnectionState>


    /**
     * An EventEmitter used to publish incoming message events of the given type T
     */
    fun <DataType> onMessageReceived(urn: String, type: Type): EventEmitter<EdgeEnvelope<DataType>>

    /**
     * Sends a message event over the edge socket
     * @param transaction - The network request transaction
     * @param event - The event to emit
     * @param type - The type of the message. This is also used to create the type of the envelope.
     */
    fun sendMessage(transaction: ServiceTransaction, event: EdgeEnvelope<*>, type: Type): Completable


    /**
     * An EventEmitter used to emit any events that are not sent after a given amount of time
     */
    val onFallbackTelemetryRequired: EventEmitter<List<EdgeEnvelope<EdgeEvent>>>


    /**
     * Send a message through the connected socket
     */
    fun sendMessage(message: String): Completable

    /**
     * Sends a list of FlowControlPolicy through the socket
     */
    fun sendPolicies(policies: List<FlowControlPolicy>): Completable
}
