/*
 * Handles the server token-refresh event by forcing an access-context refresh, but only when the
 * session id in the message matches the current session. Any reason from the message is first
 * added to the transaction as a custom field, so the forced update runs under a transaction that
 * carries it. Results and errors are both discarded.
 */
package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.token.AccessContextUpdater
import com.jalnovo.sdk.orchestration.common.Session
import com.jalnovo.sdk.session.SessionInfoExtension
import com.jalnovo.sdk.sockets.EdgeInMessage
import com.jalnovo.sdk.sockets.ServerTokenRefreshData
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Provider

/**
 * Node which handles [EdgeInMessage]s of type urn:dss:event:edge:sdk:token:refresh
 * by forcing an update of the access context through the [AccessContextUpdater].
 */
class TokenRefreshNode @Inject constructor(
        val accessContextUpdater: AccessContextUpdater,
        val transactionProvider: Provider<ServiceTransaction>,
        val manager: SessionInfoExtension
) : Chain() {

  override fun canHandle(message: EdgeInMessage): Boolean {
    return "urn:dss:event:edge:sdk:token:refresh" == message.type
  }

  override fun process(message: EdgeInMessage) {
    val transaction = transactionProvider.get()
    // With as?, a payload of another type yields null, and the whole refresh is skipped.
    val data = message.data as? ServerTokenRefreshData
    data?.let {
      it.reason?.let { reason ->
        transaction.addCustomDustField("reason", reason)
      }

        // The filter makes a message for a different session complete without a refresh; passing
        // true forces the update instead of reusing the current context.
        manager.getSession(transaction)
                .filter { session: Session -> session.sessionId == it.sessionId }
                .flatMapSingle { accessContextUpdater.getOrUpdate(transaction, true) }
                .subscribe(Consumer { }, Consumer { })
    }
  }
}
