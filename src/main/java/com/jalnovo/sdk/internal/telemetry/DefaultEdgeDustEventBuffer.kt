package com.jalnovo.sdk.internal.telemetry

import androidx.annotation.VisibleForTesting
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.session.SessionInfoUpdater
import com.jalnovo.sdk.internal.sockets.EventSubjectUpdater
import com.jalnovo.sdk.internal.sockets.MessageQueue
import com.jalnovo.sdk.internal.sockets.SocketManager
import com.jalnovo.sdk.internal.telemetry.dust.edge.EdgeEvent
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.sockets.EdgeEnvelope
import com.jalnovo.sdk.sockets.QueueReadyMessage
import com.jalnovo.sdk.sockets.SocketConnectionState

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.zipWith
import io.reactivex.schedulers.Schedulers

import javax.inject.Provider

class DefaultEdgeDustEventBuffer(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val configurationProvider: ConfigurationProvider,
    private val socketManager: SocketManager,
    private val dustv2RestBuffer: EventBuffer,
    private val accessTokenProvider: AccessTokenProvider,
    private val sessionInfoUpdater: SessionInfoUpdater,
    private val subjectUpdater: EventSubjectUpdater
) : EdgeDustEventBuffer {

    /**
     * Set on a connected state; a closed or disabled state that arrives while this is false sends
     * every buffered event over v2, and one that arrives while it is true only resets it.
     */
    private var didSocketConnect = false // Whether the socket has connected since it was last closed or disabled

    @VisibleForTesting
    var storageDrainDisposable: Disposable? = null // Tracks the buffered event drain when the socket connects

    @VisibleForTesting
    internal var memoryBuffer = MessageQueue<Pair<QueueReadyMessage, String>>(8192) // Buffered events paired with the access token of the user they belong to

    init {
        // Registered once per instance; a fallback request posts the given envelopes over v2 and
        // then empties the memory buffer too.
        socketManager.onFallbackTelemetryRequired.addEventHandler { fallbackMessages ->
            handleTelemetryFallbackMessages(fallbackMessages)
        }
    }

    /**
     * Stored as one lambda so every registration passes the same handler reference.
     */
    private val socketConnectionStateChangeHandler: (SocketConnectionState) -> Unit = { connectionState ->
        handleSocketConnectionStateChange(connectionState)
    }

    override fun postEvent(event: EdgeEnvelope<EdgeEvent>) {

        // A failed configuration read counts as enabled, so events are still routed rather than
        // dropped.
        val enabled: Boolean = try {
            val serviceConfig = configurationProvider.getServiceConfigurationBlockingNoDust(transactionProvider.get()) { it.telemetry }
            serviceConfig.extras.isEventsAtEdgeEnabled
        } catch (e: Throwable) {
            // Events at edge stay enabled when the configuration can't be read
            true
        }

        if (enabled) {
            when (socketManager.connectionState) {
                SocketConnectionState.connnected -> {
                    didSocketConnect = true

                    // Fetch the stored access token and session, then send the message to the socket
                    fetchTokenAndSessionAndProcessEvent { token, session ->
                        socketManager.reportEdgeMessage(QueueReadyMessage(event, session), token)
                    }
                        .subscribeOn(Schedulers.single())
                        .subscribe({}, {})
                }
                // The subject goes through subjectUpdater first, and an empty result is written
                // back as null before the envelope is posted.
                SocketConnectionState.closed,
                SocketConnectionState.disabled -> {
                    // Pass the event to dustv2RestBuffer
                    fetchTokenAndSessionAndProcessEvent { _, session ->
                        subjectUpdater.update(event.subject ?: "", session)
                .flatMapCompletable {
                    // update the envelope with the new subject
                    event.subject = if (it.isEmpty()) null else it
                    // post the event
                    dustv2RestBuffer.postEdgeEnvelope(event, EdgeEvent::class.java)
                    // Completes straight after the hand-off, so the v2 post's outcome is not
                    // awaited here.
                    Completable.complete()
                }
            }.subscribeOn(Schedulers.single())
                        .subscribe({}, {})
                }
                else -> {
                    // Set the listener for when the socket connects so we can drain the buffer
                    socketManager.onConnectionStateChanged.addEventHandler(socketConnectionStateChangeHandler)

                    // In all other cases cache in the buffer! Once we get a connected state (see above) we will drain the queue
                    fetchTokenAndSessionAndProcessEvent { token, session ->
                        cacheEventInMemoryBuffer(token, QueueReadyMessage(event, session))
                    }
                        .subscribeOn(Schedulers.single())
                        .subscribe({}, {})
                }
            }
        }
    }

    /**
     * Both sides fall back to "" so the zip always emits; an empty Maybe on either side would
     * complete the zip empty and skip eventAction. Any error completes quietly, dropping that
     * event.
     */
    private fun fetchTokenAndSessionAndProcessEvent(eventAction: (token: String, session: String) -> Completable) =
        // Fetch a stored access token, and a session id, to use for caching or sending on the edge socket
        accessTokenProvider
            .getStoredAccessToken(transactionProvider.get())
            .switchIfEmpty(Maybe.just("")) // We need to fetch a valid access token so that it's easier to determine which user the event is for once it reaches the edge
            .zipWith(
                sessionInfoUpdater
                    .getLocalSession()
                    .map { it.sessionId }
                    .switchIfEmpty(Maybe.just(""))
            ) // make sure to have events be cached no matter what.
            .flatMapCompletable {
                // Run the event process on the single passed in
                eventAction(it.first, it.second)
            }
            .onErrorComplete()

    /**
     * Caches an event together with its access token in the memory buffer.
     */
    private fun cacheEventInMemoryBuffer(accessToken: String, queueReadyMessage: QueueReadyMessage) =
        Completable.fromAction {
            memoryBuffer.offer(queueReadyMessage to accessToken)
            // Later, when the socket connects, the buffer is drained and this entry is removed
        }

    private fun handleSocketConnectionStateChange(connectionState: SocketConnectionState) {
        when (connectionState) {
            SocketConnectionState.connnected -> {
                // Socket connection has opened.  Now we need to drain all the cached events to the proper user.
                didSocketConnect = true
                // doFinally runs on success, on a handled error and on dispose, so an entry is
                // removed from the buffer in each case. Failed reports go to the v2 buffer before
                // removal.
                storageDrainDisposable = memoryBuffer
                    .asFlowable()
                    .flatMapCompletable { memoryEntry ->
                        socketManager
                            .reportEdgeMessage(memoryEntry.first, memoryEntry.second)
                            .doOnError {
                                // When an event can't be sent, cache it in the v2 buffer
                                dustv2RestBuffer.postEdgeEnvelope(memoryEntry.first.envelope, EdgeEvent::class.java)
                            }
                            .onErrorComplete()
                            .doFinally {
                                // Remove the entry once it has been handled
                                memoryBuffer.remove(memoryEntry)
                            }
                    }
                    .subscribeOn(Schedulers.single())
                    .subscribe({}, {})
            }
            SocketConnectionState.closed,
            SocketConnectionState.disabled -> {
                // Socket is disabled/closed so we should resort back to having events delivered over v2.
                if (!didSocketConnect) {
                    // An empty list means only the memory buffer is moved over to v2.
                    handleTelemetryFallbackMessages(listOf())
                } else {
                    // After a connection, the first close only resets the flag, and buffered
                    // events stay in memory.
                    didSocketConnect = false
                }
            }
            // Stops the drain; entries not yet taken from the buffer remain for a later drain or
            // fallback.
            SocketConnectionState.disconnected -> {
                // If we have a storageDrainDisposable, we need to dispose of the connection.
                storageDrainDisposable?.dispose()
            }
            // For the other connection states do nothing!
            else -> {}
        }
    }

    /**
     * Sends a list of events to the V2 edge buffer and clears out all Memory Buffer events.
     * @param fallbackMessages A list of EdgeEnvelopes<EdgeEvents> to be sent to the v2 dust buffer.
     */
    private fun handleTelemetryFallbackMessages(fallbackMessages: List<EdgeEnvelope<EdgeEvent>>) {
        // Attempt to send each "fallback message" over dustv2.
        fallbackMessages.forEach {
            dustv2RestBuffer.postEdgeEnvelope(it, EdgeEvent::class.java)
        }
        // The predicate posts each entry over v2 as a side effect and returns true, so every entry
        // is removed.
        memoryBuffer.removeAll {
            // Drain the memory buffer over v2, since the socket is considered closed
            dustv2RestBuffer.postEdgeEnvelope(it.first.envelope, EdgeEvent::class.java)
            true
        }
    }
}
