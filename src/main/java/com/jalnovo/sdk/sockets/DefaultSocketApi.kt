/*
 * Implements SocketApi by forwarding each call to SocketManager, fetching a ServiceTransaction
 * from the provider on each start and sendMessage call. start and stop are synchronized on this
 * instance, so they never run at the same time as each other; the other calls take no lock.
 */
package com.jalnovo.sdk.sockets

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.SocketManager
import com.jalnovo.sdk.session.EventEmitter
import io.reactivex.Completable
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Provider

class DefaultSocketApi @Inject constructor(
        private val transactionProvider: Provider<ServiceTransaction>,
        private val socketManager: SocketManager
) : SocketApi {

    /**
     * The transaction is obtained and SocketManager.start is invoked when start is called, not
     * when the returned Completable is subscribed.
     */
    @Synchronized
    override fun start(encrypt: Boolean): Completable {
        return socketManager.start(transactionProvider.get(), encrypt)
    }

    @Synchronized
    override fun stop(): Completable {
        return socketManager.stop()
    }

    override fun sendMessage(event: EdgeEnvelope<*>, type: Type): Completable {
        return socketManager.sendMessage(transactionProvider.get(), event, type)
    }

    override fun <DataType> onMessageReceived(
        urn: String,
        type: Type
    ): EventEmitter<EdgeEnvelope<DataType>> = socketManager.onMessageReceived<DataType>(urn, type)

    override fun requestFlowControl(policies: List<FlowControlPolicy>): Completable {
        return socketManager.sendPolicies(policies)
    }

    override val connectionState get() = socketManager.connectionState

    override val onConnectionStateChanged get() = socketManager.onConnectionStateChanged
}
