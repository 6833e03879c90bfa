/*
 * Handles the off-device login refresh event by exchanging the stored access context's refresh
 * token together with the refresh token carried in the message. The outcome is then reported on
 * the session's off-device token refresh emitter. Success emits an OffDeviceTokenRefreshedEvent
 * with a null error, and failure emits one that carries a ServiceException. One ServiceTransaction
 * per message is shared by the access-context lookup and the exchange.
 */
package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.internal.token.TokenExchangeManager
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.service.ServiceException
import com.jalnovo.sdk.session.DefaultSessionApi
import com.jalnovo.sdk.session.OffDeviceTokenRefreshedEvent
import com.jalnovo.sdk.session.SessionApi
import com.jalnovo.sdk.sockets.EdgeInMessage
import com.jalnovo.sdk.sockets.TokenRefreshData
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

class ExchangeRefreshTokenNode @Inject constructor(
    private val transactionProvider: Provider<ServiceTransaction>,
    private val accessContextProvider: AccessTokenProvider,
    private val tokenExchangeManager: TokenExchangeManager,
    private val extensionProvider: ExtensionInstanceProvider
) : Chain() {

    override fun canHandle(message: EdgeInMessage) =
        message.type == "urn:dss:event:offDeviceLogin:refresh"

    override fun process(message: EdgeInMessage) {

        val transaction = transactionProvider.get()
        // Requires the payload to be TokenRefreshData; any other payload makes this cast throw
        // before any exchange starts.
        val data = message.data as TokenRefreshData
        val session = extensionProvider.get(SessionApi::class.java) as? DefaultSessionApi
        // The !! requires the stored access context to hold a refresh token; a null one becomes an
        // error inside flatMap and reaches the failure consumer below.
        accessContextProvider.getAccessContext(transaction)
            .flatMap { tokenExchangeManager.exchangeOffDeviceRefreshToken(transaction, it.refreshToken!!, data.refreshToken) }
            .ignoreElement()
            .subscribe(
                Action { session?.onOffDeviceTokenRefreshed?.emit(OffDeviceTokenRefreshedEvent(null)) },
                Consumer {
                    // Errors that are not a ServiceException are wrapped with code 999 and a fresh
                    // random UUID, so listeners get a ServiceException in every failure case.
                    val exception =
                        it as? ServiceException ?: ServiceException.create(999, UUID.randomUUID(), cause = it)
                    session?.onOffDeviceTokenRefreshed?.emit(OffDeviceTokenRefreshedEvent(exception))
                }
            )
    }
}
