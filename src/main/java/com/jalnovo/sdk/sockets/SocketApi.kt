package com.jalnovo.sdk.sockets

import com.jalnovo.sdk.error.Errors
import com.jalnovo.sdk.session.EventEmitter
import io.reactivex.Completable
import java.lang.reflect.Type

interface SocketApi {
    /**
     * Returns the current connection state.
     *
     * @return current connection state
     * */
    val connectionState: SocketConnectionState
    /** Returns an [EventEmitter] that will emit whenever `connectionState` is changed. */
    val onConnectionStateChanged: EventEmitter<SocketConnectionState>

    /**
     * Method that attempts to stop the connection
     *
     */
    fun stop(): Completable

    /**
     * Method that attempts to start the connection
     *
     * @return to know if it's connected
     */
    @Errors(
        errors = ["websocketNotIdle"]
    )
    /**
     * Connections are encrypted unless false is passed. websocketNotIdle is declared as an error
     * this call can report.
     */
    fun start(encrypt: Boolean = true): Completable

    /**
     * Returns an [EventEmitter] for the given [urn].
     *
     * @param urn The event type to listen for.
     *
     * @return Emitter associated with given [urn].
     */
    fun <DataType> onMessageReceived(urn: String, type: Type): EventEmitter<EdgeEnvelope<DataType>>

    /**
     * Sends the given event to the websocket.
     *
     * @param event Event to send to websocket
     *
     */
    fun sendMessage(event: EdgeEnvelope<*>, type: Type): Completable

    @Errors(
        errors = [
            "flowControlPolicyInvalid",
            "flowControlPolicyConflict",
            "flowControlEventInvalid"
        ]
    )
    fun requestFlowControl(policies: List<FlowControlPolicy>): Completable
}
