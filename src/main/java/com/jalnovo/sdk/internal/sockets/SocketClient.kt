package com.jalnovo.sdk.internal.sockets

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.session.EventEmitter
import com.jalnovo.sdk.sockets.EdgeInMessage
import com.jalnovo.sdk.sockets.FlowControlPolicy
import com.jalnovo.sdk.sockets.SocketConnectionState

import io.reactivex.Completable

/**
 * A Generic SocketClient definition. This definition is concerned only with the socket connection
 *
 */
interface SocketClient {

    /**
     * The currently active connection JWT
     */
    var connectionJWT: String?

    /**
     * The current state of the socket client
     */
    var state: SocketsClientState

    /**
     * Whether or not a secure connection is currently being used
     */
    var secureConnection: Boolean

    /**
     * The cached list of policies. This is used so they do not need to be sent every time you reconnect.
     */
    var cachedPolicies: List<FlowControlPolicy>?

    /**
     * An EventEmitter used to emit a [SocketConnectionState] every time the connection state is changed
     */
    val onConnectionStateChanged: EventEmitter<SocketConnectionState>

    /**
     * The current connection state
     */
    val connectionState: SocketConnectionState

    /**
     * Connects to the edge
     */
    fun connect(transaction: ServiceTransaction, force: Boolean = true, encrypt: Boolean): Completable

    /**
     * Used to disconnect and clean up resources
     */
    fun shutdown()

    /**
     * Adds an EdgeMessageListener to the socket
     */
    fun addListener(listener: EdgeMessageListener)

    /**
     * removes an EdgeMessageListener from the socket
     */
    fun removeListener(listener: EdgeMessageListener)

    /**
     * Sends a message through the socket
     */
    fun sendMessage(message: String): Completable

    /**
     * Sends a list of FlowControlPolicy through the socket
     */
    fun sendPolicies(policies: List<FlowControlPolicy>): Completable

    /**
     * Receives each inbound EdgeInMessage from the socket. Register it with addListener and detach
     * it with removeListener.
     */
    interface EdgeMessageListener {
        /**
         * Called once for each message received.
         */
        fun onMessage(message: EdgeInMessage)
    }
}
