/*
 * A terminal handler that accepts every message and does nothing, so ChainComposer's last link
 * ends messages that no earlier node claims.
 */
package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.sockets.EdgeInMessage
import javax.inject.Inject
import javax.inject.Provider

class NoOpNode @Inject constructor(
        val transactionProvider: Provider<ServiceTransaction>
) : Chain() {

    override fun canHandle(message: EdgeInMessage): Boolean {
        return true
    }

    override fun process(message: EdgeInMessage) {
        // no-op
    }
}
