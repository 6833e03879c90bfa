/*
 * Keeps one OkHttp WebSocket connection to the edge service and runs its connect, authenticate,
 * reconnect and shutdown cycle. connect reads the socket configuration, picks the next state and
 * asks the connection event processor for a client and request, with this object registered as the
 * socket listener. OkHttp callbacks then handle authentication, drop duplicate messages, follow
 * server region switches and retry with delays taken from the configured RetryPolicy. Every state
 * change goes through the state setter, which logs, reports the mapped SocketConnectionState
 * unless a silent transition is flagged, and pushes to stateSubject, which sendMessage waits on.
 * Callbacks compare their socket with currentSocket, so events from a replaced socket are ignored.
 */
package com.jalnovo.sdk.internal.sockets

import com.jalvivik.core.logging.LogLevel
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.RetryPolicy
import com.jalnovo.sdk.internal.configuration.SocketProtocol
import com.jalnovo.sdk.internal.events.RawEmitter
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.InternalSessionStateProvider
import com.jalnovo.sdk.internal.sockets.SocketClient.EdgeMessageListener
import com.jalnovo.sdk.internal.sockets.handler.DefaultSocketConnectionEventProcessor
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.EdgeInMessage
import com.jalnovo.sdk.sockets.ErrorData
import com.jalnovo.sdk.sockets.FlowControlPolicy
import com.jalnovo.sdk.sockets.ReconnectData
import com.jalnovo.sdk.sockets.SocketConnectionState
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import java.lang.reflect.Type
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.inject.Inject
import javax.inject.Provider
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString

class DefaultSocketClient @Inject constructor(private val configurationProvider: ConfigurationProvider,
                                                       private val accessTokenProvider: AccessTokenProvider,
                                                       private val accessContextUpdater: AccessContextUpdater,
                                                       private val transactionProvider: Provider<ServiceTransaction>,
                                                       private val sessionStateProvider: InternalSessionStateProvider,
                                                       private val messageQueue: MessageQueue<String>,
                                                       private val subjectUpdater: EventSubjectUpdater,
                                                       private val edgeMessageValidator: EdgeMessageValidator,
                                                       private val messageCrypto: MessageCrypto,
                                                       private val socketConnectionEventDispatcher: DefaultSocketConnectionEventProcessor): WebSocketListener(), SocketClient {
    /**
     * Created at most once by listenForSessionStateChanges; later calls see it non-null and keep
     * the same subscription.
     */
    private var authChangeSubscription: Disposable? = null
    /**
     * Counts authentication retries after an access-token.invalid rejection; reset to zero once a
     * socket authenticates.
     */
    private var authRetryAttempts: Int = 0
    /**
     * Last policies given to sendPolicies; resent after every successful authentication and
     * cleared by shutdown.
     */
    override var cachedPolicies: List<FlowControlPolicy>? = null
    /**
     * Set from the handshake header in onOpen and cleared when the current socket closes.
     */
    private var socketSubProtocol: SocketProtocol? = null
    /**
     * While true, the state setter skips onConnectionStateChanged, so a server-requested socket
     * swap is not seen as a drop; stateSubject still gets every change.
     */
    var unreportedTransitionInProgress: Boolean = false
    /**
     * Built on the first configuration with the configured dedup size and kept across reconnects,
     * so an ID repeated on a new socket is still dropped.
     */
    internal var idStore: MessageIdStore? = null
    /**
     * Only callbacks whose socket equals this reference may change state; nulling it makes later
     * events from that socket no-ops.
     */
    internal var currentSocket: WebSocket? = null
    var lastTransaction: ServiceTransaction? = null
    /**
     * The socket being replaced; kept open until the new one authenticates, then closed.
     */
    internal var previousSocket: WebSocket? = null
    /**
     * Region named in the last server reconnect message, passed to the next connection request.
     */
    private var serverRegion: String? = null
    /**
     * Raised by each reconnect before its delay and reset to zero once an auth message is sent.
     */
    internal var connectionRetryAttempts: Int = 0
    override var connectionJWT: String? = null
    /**
     * Default policy until the first configuration replaces it in connect.
     */
    private var retryPolicy: RetryPolicy = RetryPolicy()
    private var _secureConnection = true
    private var internalState: SocketsClientState = SocketsClientState.idle
    /**
     * Read from messageCrypto on first use and reused for every later connection request.
     */
    private val activeKey: Lazy<String> = lazy { messageCrypto.activeKey }

    /**
     * Replays the latest state to each new subscriber, which lets sendMessage see the current
     * state at once.
     */
    internal val stateSubject: BehaviorSubject<SocketsClientState> = BehaviorSubject.createDefault(SocketsClientState.idle)
    /**
     * Copy-on-write, so listeners can be added or removed while a message is being forwarded to
     * them.
     */
    private val listeners = CopyOnWriteArrayList<EdgeMessageListener>()
    override val onConnectionStateChanged = RawEmitter<SocketConnectionState>()

    /**
     * The transaction of the last connect call, or a new one if there was none.
     */
    val transaction: ServiceTransaction
        get() = lastTransaction ?: transactionProvider.get()

    override fun addListener(listener: EdgeMessageListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: EdgeMessageListener) {
        listeners.remove(listener)
    }

    override val connectionState: SocketConnectionState
        get() = clientStateToConnectionState()

    override var state: SocketsClientState
        get() = internalState
        set(value) {
            internalState = value
            transaction.log(this, "SocketsClientState", "state changed to $value")
            // internalState is written first so the mapped state emitted here and the stateSubject
            // value both reflect the new value.
            if (!unreportedTransitionInProgress) onConnectionStateChanged.emit(clientStateToConnectionState())
            stateSubject.onNext(value)
        }

    override var secureConnection: Boolean
        get() = _secureConnection
        set(value) {
            this._secureConnection = value
        }

    /**
     * Connect to the socket service using the sockets service configuration.
     *
     * @param transaction the transaction used for logging and for later reconnects
     * @param force connect even if the client is disabled, active or idle.
     * @param encrypt whether the connection is secured.
     */
    @Synchronized
    override fun connect(transaction: ServiceTransaction,
                         force: Boolean,
                         encrypt: Boolean): Completable {
        // Stored before the configuration loads so onOpen, message preparation and later
        // reconnects use the mode of this call.
        _secureConnection = encrypt
        lastTransaction = transaction
        transaction.log(this, "connect", "initiated")
        // Nothing below runs until the socket section of the service configuration is emitted.
        val single = configurationProvider.getServiceConfiguration(transaction) { it.socket }
        return single.flatMapCompletable { configuration ->
            if (idStore == null) idStore = MessageIdStore(configuration.extras.messageDeduplicationStoreSize)
            retryPolicy = configuration.extras.retryPolicy
            // Decision order: a disabled configuration always disables; otherwise a disabled,
            // active or idle client without force is left alone; any other case opens a socket. A
            // fresh idle client calling with force=false therefore does nothing, while reconnect,
            // which first sets transitioning, passes through to the third branch.
            return@flatMapCompletable if (configuration.disabled || (state === SocketsClientState.disabled && !force)) {
                state = SocketsClientState.disabled
                Completable.complete()
            } else if ((state === SocketsClientState.active
                            || state === SocketsClientState.idle) && !force) {
                Completable.complete()
            } else {
                // Set before the request is composed so a concurrent sendMessage waits instead of
                // sending on the old socket.
                state = SocketsClientState.transitioning
                val connectionRequest = socketConnectionEventDispatcher.composeConnectionSingle(
                        transaction,
                        serverRegion,
                        activeKey.value,
                        secureConnection)
                connectionRequest.flatMapCompletable {
                    Completable.fromAction {
                        // The outgoing socket stays reachable as previousSocket until the new
                        // socket authenticates.
                        previousSocket = currentSocket
                        // Registers this instance as listener, so the new socket's callbacks
                        // arrive here and become current.
                        currentSocket = it.client.newWebSocket(it.builder.build(), this)
                    }
                }.doOnError {
                    // A connection that could not be requested (e.g. a refused pairing) has
                    // failed, so a later start may try again.
                    state = SocketsClientState.failed
                }
            }
        }.doOnComplete { transaction.log(this, "connect", "completed") }

    }

    /**
     * Closes the current socket and resets the client to idle.
     */
    @Synchronized
    override fun shutdown() {
        // Cleared so a later connection does not resend policies from this session.
        cachedPolicies = null
        // Cleared first so the move to idle is reported even during a server-requested swap.
        unreportedTransitionInProgress = false
        state = SocketsClientState.idle
        currentSocket?.let {
            // Nulled before closing, so the close callbacks for this socket fail the currentSocket
            // check and do not start a reconnect.
            currentSocket = null
            initiateSocketShutdown(it)
        }
    }

    /**
     * Callback Specific
     */

    /**
     * Vendor callback that we successfully connected to the server. For an unsecured connection the
     * authentication message is sent right away.
     */
    @Synchronized
    override fun onOpen(webSocket: WebSocket, response: Response) {
        super.onOpen(webSocket, response)
        // Callbacks for a replaced or shut-down socket are ignored.
        if (webSocket != currentSocket) return

        transaction.log(this, "onOpen", "called")

        // The header getter throws IllegalStateException when the server sends no subprotocol
        // header.
        socketSubProtocol = SocketProtocol.forDefinition(response.subProtocolHeader)

        // A value outside the known protocols, such as null, closes the socket with code 4003 and
        // stops.
        if (socketSubProtocol !in SocketProtocol.values()) {
            // Subprotocol not supported
            initiateSocketShutdown(webSocket, 4003)
            return
        }

        // A secure connection authenticates later, in reply to the server challenge handled in
        // handleIncomingMessage.
        if (secureConnection) return

        // Without encryption no challenge is awaited; the result pairs the auth message with the
        // connection JWT, destructured below.
        val serverChallengeRef = socketConnectionEventDispatcher.composeAuthenticationMessage(transaction, null, secureConnection)
        serverChallengeRef.subscribe({ (message, connectionJWT) ->
            connectionRetryAttempts = 0
            this.connectionJWT = connectionJWT
            transaction.log(this, "onOpen", "sending auth")
            webSocket.send(message)
            transaction.log(this, "onOpen", "auth sent")
            // Starts watching session changes only after auth is sent, so token refreshes can
            // force a reconnect.
            listenForSessionStateChanges()
        }, {
            transaction.log(this, "onOpen", "error")
            transaction.ex(it)
            // Any failure closes this socket and either retries or marks the client failed,
            // depending on the retry count.
            handleReconnection(webSocket)
        })
    }

    internal fun listenForSessionStateChanges() {
        if (authChangeSubscription == null) {
            // skip(1) drops the first emission, so only later session changes that carry an access
            // context cause a reconnect.
            authChangeSubscription = sessionStateProvider.watchInternalSessionState().skip(1).subscribe {
                if (it.accessContext != null) onAccessContextUpdated()
            }
        }
    }

    /**
     * Vendor callback that we failed to connect to the server.
     */
    @Synchronized
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        super.onFailure(webSocket, t, response)
        transaction.log(this, "onFailure", "error: ${t::class.simpleName} socket: ${webSocket.hashCode()}")
        transaction.ex(t)
        val params = mapOf<String, Any?>(
                Pair("code", response?.code),
                Pair("error", t::class.simpleName),
                Pair("message", t.message ?: ""),
                Pair("socket", "socket: ${webSocket.hashCode()}")
        )

        if (webSocket == currentSocket) {
            // Only worry about recoverable errors for our current socket
            if (connectionRetryAttempts < retryPolicy.retryMaxAttempts && isResponseRecoverable(response)) {
                // Initiate a reconnect. IE a new connection will be opened and we should track that new socket
                reconnect()
            } else {
                unreportedTransitionInProgress = false
                state = SocketsClientState.failed
                currentSocket = null
            }
        }
    }

    /**
     * Called when the other peer has indicated that no more incoming messages will be transmitted
     */
    @Synchronized
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosing(webSocket, code, reason)
        if (webSocket == currentSocket) {
            transaction.log(this, "onClosing", "websocket closing $reason, code $code socket ${webSocket.hashCode()}")
            // Close codes 1008, 1011, 1013 and 4000 trigger a reconnect; any other code from the
            // server leaves the client idle.
            if (isClosingCodeRecoverable(code)) {
                reconnect()
            } else {
                unreportedTransitionInProgress = false
                state = SocketsClientState.idle
                currentSocket = null
            }
        }
    }

    /**
     * Packaged JSON Payload is a Text object.
     */
    @Synchronized
    override fun onMessage(webSocket: WebSocket, text: String) {
        super.onMessage(webSocket, text)
        transaction.log(this, "onMessage", ": $text")
        try{
            // Exceptions from decoding or handling are logged here so they do not escape into the
            // OkHttp callback.
            val msg = socketConnectionEventDispatcher.processIncomingMessage(transaction, text)
            handleIncomingMessage(webSocket, msg, transaction)
        } catch (e: Throwable) {
            transaction.log(this, "onMessage", "error processing message")
            transaction.ex(e)
        }
        transaction.log(this, "onMessage", "state: ${state} socket: ${ currentSocket?.hashCode() ?: 0}" )
    }

    /**
     * Packaged json payload is an encoding of bytes as per spec or custom description.
     */
    @Synchronized
    @Throws(IOException::class, InvalidAlgorithmParameterException::class, InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class, IllegalBlockSizeException::class, NoSuchPaddingException::class )
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        super.onMessage(webSocket, bytes)
        transaction.log(this, "onMessage", "onMessage - byte")
        // A null result from the byte decoder means there is nothing to handle.
        val text = socketConnectionEventDispatcher.onMessage(bytes) ?: return
        val msg = socketConnectionEventDispatcher.processIncomingMessage(transaction, text)
        handleIncomingMessage(webSocket, msg, transaction)
    }

    private fun handleIncomingMessage(webSocket: WebSocket, msg: EdgeInMessage, transaction: ServiceTransaction) {
        transaction.log(this, "onMessage", ": $msg")
        try {
            var errorData: ErrorData? = null
            edgeMessageValidator.isEventValid(msg)

            // checkAndAdd returns true for an ID already stored, so repeats are dropped; before
            // idStore exists no message is treated as a repeat.
            if (idStore?.checkAndAdd(msg.id) == true) {
                transaction.log(this, "onMessage", "type ${msg.type} duplicate message: ${msg.id}")
                return

            } else {
                transaction.log(this, "onMessage", "type ${msg.type} received: ${msg.id}")
            }
            val data = msg.data
            // Kept for the telemetry in the unauthenticated branches.
            if (data is ErrorData) errorData = data

            // Server challenge: build the auth reply from it, prepare it for the socket mode and
            // send it on the socket that received the challenge.
            if (msg.type == "urn:dss:event:edge:sdk:pairingServerChallenge") {
                val authMsg = socketConnectionEventDispatcher.composeAuthenticationMessage(transaction, msg, secureConnection)

                authMsg.flatMapCompletable {
                    connectionJWT = it.second
                    val socketMessage = socketConnectionEventDispatcher.prepareSocketMessage(it.first, secureConnection)
                    // A null prepared message or a refused send becomes an error, which goes to
                    // handleReconnection below.
                    if (socketMessage != null && webSocket.send(socketMessage)) {
                        return@flatMapCompletable Completable.complete()
                    } else {
                        return@flatMapCompletable Completable.error(InvalidStateException(transaction.id, listOf(ServiceError("websocket.send.failure"))))
                    }
                }.subscribe({
                    connectionRetryAttempts = 0
                }, {
                    transaction.log(this, "onMessage", "Message: ${msg.type}")
                    transaction.ex(it)
                    handleReconnection(webSocket)
                })
                // Same session watch as the unsecured path in onOpen; it is created only once.
                listenForSessionStateChanges()
            } else if (msg.type == "urn:dss:transport:edge:event:authenticated") {
                // Ensure we're only authenticating on current webSocket connection
                if (webSocket == currentSocket) {
                    authRetryAttempts = 0
                    // The new socket is now authenticated, so the socket it replaced is closed
                    // with normal code 1000.
                    previousSocket?.close(1000, null)
                    previousSocket = null

                    // Resends the last policies on each new authenticated socket; failures are
                    // only logged.
                    cachedPolicies?.let {
                        val flowControlRef = dispatchPolicies(it)
                        flowControlRef.subscribe({
                            // Nothing to do on success
                        },{
                            transaction.log(this, "onMessage", "Message: ${msg.type} Cached policies error:")
                            transaction.ex(it)
                        })
                    }

                    // Queued messages go out before the state becomes active and new sends are let
                    // through.
                    drainMessageQueue()
                    state = SocketsClientState.active
                    // Cleared after the state change, so after a server-requested swap the return
                    // to active is not emitted on onConnectionStateChanged either.
                    unreportedTransitionInProgress = false
                }
            } else if (msg.type == "urn:dss:transport:edge:event:unauthenticated" && canRetryAuth(msg)) {
                if (webSocket == currentSocket) {
                    transaction.logDust(Dust.Events.ATEDGE_AUTH_FAIL, "urn:bamtech:dust:bamsdk:error:sdk",
                            mapOf("code" to errorData?.code, "description" to errorData?.description), LogLevel.INFO)
                    retryAuth()
                }

            } else if (msg.type == "urn:dss:transport:edge:event:unauthenticated") {
                if (webSocket == currentSocket) {
                    transaction.logDust(Dust.Events.ATEDGE_AUTH_FAIL, "urn:bamtech:dust:bamsdk:error:sdk",
                            mapOf("code" to errorData?.code, "description" to errorData?.description), LogLevel.INFO)
                    // Closes the socket and marks the client failed; nulling currentSocket keeps
                    // the close callbacks from reconnecting.
                    initiateSocketShutdown(webSocket)
                    unreportedTransitionInProgress = false
                    state = SocketsClientState.failed
                    currentSocket = null
                }
            } else if (msg.type == "urn:dss:event:edge:sdk:reconnect") {
                if (webSocket == currentSocket) {
                    val data = msg.data
                    // A payload that is not ReconnectData clears the region for the next request.
                    serverRegion = if (data is ReconnectData) {
                        data.region
                    } else {
                        null
                    }
                    transaction.logDust(Dust.Events.ATEDGE_RECONNECTRECEIVED, "urn:bamtech:dust:bamsdk:event:sdk",
                            mapOf("region" to serverRegion), LogLevel.INFO)
                    // Silences the transitioning state so listeners do not see a drop during the
                    // planned swap.
                    unreportedTransitionInProgress = true
                    // Keeps currentSocket, so the old socket keeps serving until connect moves it
                    // to previousSocket.
                    reconnect(true)
                }
            } else {
                transaction.log(this, "onMessage", "message sent to listeners: $msg")

                // Every other message type goes to every registered listener.
                listeners.forEach { it.onMessage(msg) }
            }
        } catch (e: Throwable) {
            transaction.log(this, "onMessage", "error processing message")
            transaction.ex(e)
        }
        transaction.log(this, "onMessage", "state: ${state} socket: ${ currentSocket?.hashCode() ?: 0}" )
    }

    /**
     * Called when a peer has indicated that no more messages will be transmitted and the connection has been successfully released.
     * In addition to returning all resources held by the socket, no calls will be made to this instance.
     */
    @Synchronized
    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        super.onClosed(webSocket, code, reason)
        transaction.log(this, "onClosed", "onClosed")
        // Only the current socket resets state; closes of replaced sockets are ignored.
        if (webSocket == currentSocket) {
            state = SocketsClientState.idle
            socketSubProtocol = null
        }
    }

    /**
     * Utilities to better serve the callbacks made above.
     */

    private fun initiateSocketShutdown(webSocket: WebSocket, code: Int = 1000) {
        // Default code 1000 is a normal closure; onOpen passes 4003 for an unknown subprotocol.
        webSocket.close(code, null)
    }

    @Synchronized
    internal fun reconnect(preserveCurrentRef: Boolean = false) {
        transaction.log(this, "reconnect")
        // Entering transitioning makes the later connect with force=false open a new socket
        // instead of returning early.
        state = SocketsClientState.transitioning

        // Don't unset the current socket if we are trying to recycle it
        if (!preserveCurrentRef) currentSocket = null

        // The count is raised before it is used, so the first retry asks getDelay for attempt 1.
        // After the delay the access context is fetched, then connect runs on the io scheduler;
        // this method returns at once and any error marks the client failed.
        Completable.timer(retryPolicy.getDelay(++connectionRetryAttempts), TimeUnit.SECONDS)
                .andThen(accessTokenProvider.getAccessContext(transaction))
                .flatMapCompletable { connect(transaction, force = false, encrypt = secureConnection) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // All good
                }, {
                    state = SocketsClientState.failed
                })
    }

    private fun retryAuth() {
        transaction.log(this, "retryAuth")
        // Like reconnect, but uses its own auth counter and updates the access context before
        // connecting; the current socket stays set, so connect moves it to previousSocket.
        state = SocketsClientState.transitioning
        Completable.timer(retryPolicy.getDelay(++authRetryAttempts), TimeUnit.SECONDS)
                .andThen(accessContextUpdater.getOrUpdate(transaction, true))
                .flatMapCompletable { connect(transaction, force = false, encrypt = secureConnection) }
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // All good
                }, {
                    transaction.ex(it)
                    state = SocketsClientState.failed
                })
    }

    /**
     * True only for ErrorData with code access-token.invalid while authRetryAttempts is below
     * retryMaxAttempts.
     */
    private fun canRetryAuth(msg: EdgeInMessage): Boolean {
        val authErrorData = msg.data
        if (authErrorData is ErrorData) {
            if (authErrorData.code == "access-token.invalid"
                    && authRetryAttempts < retryPolicy.retryMaxAttempts) {
                return true
            }
        }
        return false
    }

    /**
     * A missing response or a server error (5xx) is recoverable. Everything else is fail fast.
     */
    private fun isResponseRecoverable(response: Response?): Boolean {
        if (response == null) {
            return true
        }

        val httpStatusCode = response.code
        // Example: 502 counts as recoverable, while 404 or 401 does not.
        return httpStatusCode in 500..599
    }

    private fun isClosingCodeRecoverable(code: Int): Boolean {
        // Codes the server may close with that still lead to a reconnect, as used by onClosing.
        return code in listOf(1008, 1011, 1013, 4000)
    }

    private val Response.subProtocolHeader: String
        get() {
            // Throwing here aborts onOpen before any protocol check or authentication.
            return headers["Sec-WebSocket-Protocol"] ?: throw IllegalStateException("Missing header Sec-WebSocket-Protocol")
        }

    /**
     * Private reactions to internal helper functions.
     */
    @Synchronized
    private fun onAccessContextUpdated() {
        // Only an active connection is recycled; during connecting the new socket will pick up the
        // updated context anyway.
        if (state === SocketsClientState.active) {
            // Close and reconnect both run while this instance is locked, so the close callbacks
            // see currentSocket already nulled and are ignored.
            currentSocket?.let { initiateSocketShutdown(it) }
            reconnect()
        }
    }

    internal fun handleReconnection(webSocket: WebSocket) {
        // The socket is always closed first; what follows depends only on the connection retry
        // count.
        initiateSocketShutdown(webSocket)
        if (connectionRetryAttempts < retryPolicy.retryMaxAttempts) {
            reconnect()
        } else {
            unreportedTransitionInProgress = false
            state = SocketsClientState.failed
            currentSocket = null
        }
    }

    /**
     * Drain message queue
     */
    private fun drainMessageQueue() {
        // removeAll drops each message whose lambda returns true: one that was sent, or in secure
        // mode one that could not be prepared. A refused send or a missing socket keeps the
        // message queued.
        messageQueue.removeAll { message ->
            if(secureConnection) {
                val socketMessage = socketConnectionEventDispatcher.prepareSocketMessage(message, secureConnection)
                return@removeAll if (socketMessage != null) {
                    currentSocket?.send(socketMessage) == true
                } else {
                    // Nothing could be prepared, drop the message
                    true
                }
            }else{
                return@removeAll currentSocket?.send(message) ?: false
            }
        }

    }

    /**
     * Outgoing messages.
     */
    @Synchronized
    override fun sendMessage(message: String): Completable {
        // A disabled client fails at once with websocket.unavailable, without queueing.
        return if (state === SocketsClientState.disabled) {
            Completable.error(InvalidStateException(transaction.id, listOf(ServiceError("websocket.unavailable"))))
        } else {
            transaction.log(this, "sendMessage", "Sending message: $message, socket state: $state")
            // stateSubject emits the current state at once, so this waits up to one second for
            // active or idle. Idle passes the filter but then fails the send check below with
            // websocket.send.failure; a client still transitioning after one second times out, and
            // the message is queued.
            stateSubject.filter { it === SocketsClientState.active || it === SocketsClientState.idle }.take(1).timeout(1, TimeUnit.SECONDS)
                    .map { socketConnectionEventDispatcher.prepareSocketMessage(message, secureConnection) ?: message }
                    .flatMapCompletable {
                        when(it){
                            is String -> {
                                return@flatMapCompletable if (state === SocketsClientState.active && currentSocket?.send(it) == true) {
                                    Completable.complete()
                                }else{
                                    Completable.error(InvalidStateException(transaction.id, listOf(ServiceError("websocket.send.failure"))))
                                }
                            }
                            is ByteString -> {
                                return@flatMapCompletable if (state === SocketsClientState.active && currentSocket?.send(it) == true) {
                                    Completable.complete()
                                }else{
                                    Completable.error(InvalidStateException(transaction.id, listOf(ServiceError("websocket.send.failure"))))
                                }
                            }
                            else -> {
                                // Raised inside flatMapCompletable, so it reaches
                                // onErrorResumeNext as an error, not as a timeout.
                                throw InvalidStateException.create(UUID.randomUUID(),"websocket.send.failure","Can only send String or ByteString")
                            }
                        }
                    }.onErrorResumeNext {
                        // Only a timeout queues the message and completes normally; send failures
                        // and other errors go to the caller.
                        when (it) {
                            is TimeoutException -> {
                                Completable.fromAction {
                                    transaction.log(this, "sendMessage", "Queueing message: $message")
                                    messageQueue.offer(message)
                                }
                            }
                            else -> {
                                Completable.error(it)
                            }
                        }
                    }
        }
    }

    /**
     * Flow Control
     */
    override fun sendPolicies(policies: List<FlowControlPolicy>): Completable {
        // Cached even when sent now, so the policies are sent again after the next authentication.
        cachedPolicies = policies
        return when (connectionState) {
            // Only a connected client sends now; in every other state the call completes and the
            // cache covers it.
            SocketConnectionState.connnected -> {
                dispatchPolicies(policies)
            }
            else -> {
                // We will send the message once we are connected
                Completable.complete()
            }
        }
    }

    internal fun dispatchPolicies(policies: List<FlowControlPolicy>): Completable {
        // Wraps the policies in an envelope with a random ID and a subject template built from the
        // bootstrap socket source.
        val msg = FlowControlPolicies(policies)
        val configuration = configurationProvider.bootstrapConfiguration
        val environment = configuration.socketSource()
        val message = EdgeEnvelope(msg, UUID.randomUUID(), "urn:dss:event:edge:sdk:flowControlRequest",
                "https://registry.example/schemas/event/edge/1.0.0/sdk/flow-control-request.oas2.yaml", environment,
                subject = "sessionId={sdkSessionIdSubject}{profileIdSubject}")
        val serializedMsg = serializeCustomEvent(message, FlowControlPolicies::class.java)
        // The serialized text goes through subjectUpdater, and what it emits goes through
        // sendMessage, so the same wait, queue and failure rules apply.
        val subjectReference = subjectUpdater.update(transaction, serializedMsg)
        return subjectReference.flatMapCompletable { sendMessage(it) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * Converter
     */
    private fun clientStateToConnectionState(): SocketConnectionState = when (state) {
        SocketsClientState.active -> SocketConnectionState.connnected
        SocketsClientState.disabled -> SocketConnectionState.disabled
        SocketsClientState.failed -> SocketConnectionState.closed
        SocketsClientState.transitioning -> SocketConnectionState.connecting
        SocketsClientState.idle -> SocketConnectionState.closed
    }

    /**
     * Moshi
     */
    internal fun <DataType> serializeCustomEvent(event: EdgeEnvelope<DataType>, type: Type): String {
        // Builds the type EdgeEnvelope of type, so the serializer picks the adapter for that
        // generic payload.
        val eventType = Types.newParameterizedType(EdgeEnvelope::class.java, type)
        return EdgeMoshi.serialize(event, eventType)
    }


}
