/*
 * Reacts to the four age-verification socket events by emitting the message's
 * AgeVerificationChangedEvent on the session's age-verification emitter. A completed redeem first
 * triggers a session reauthorization, and the event is emitted only after that succeeds. The other
 * three types emit straight away. The session is looked up through the extension provider for each
 * message and may be absent, in which case nothing is emitted.
 */
package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.session.AgeVerificationChangedEvent
import com.jalnovo.sdk.session.DefaultSessionApi
import com.jalnovo.sdk.session.SessionApi
import com.jalnovo.sdk.sockets.EdgeInMessage
import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import javax.inject.Inject
import javax.inject.Provider

class AgeVerificationNode @Inject constructor(
        val transactionProvider: Provider<ServiceTransaction>,
        private val extensionProvider: ExtensionInstanceProvider
) : Chain() {

    override fun canHandle(message: EdgeInMessage): Boolean {
        return when (message.type) {
            "urn:dss:event:age-verification:redeem:completed",
            "urn:dss:event:age-verification:redeem:errored",
            "urn:dss:event:age-verification:request:completed",
            "urn:dss:event:age-verification:request:errored" -> true
            else -> false
        }
    }

    override fun process(message: EdgeInMessage) {
        val session = extensionProvider.get(SessionApi::class.java) as? DefaultSessionApi
        // Data of any other type is ignored, even though canHandle accepted the message type.
        when (val data = message.data) {
            is AgeVerificationChangedEvent -> {
                val event = data
                // With no DefaultSessionApi, reauthorization falls back to an already-completed
                // Completable, so the success action still runs and does nothing.
                val op = when (message.type) {
                    "urn:dss:event:age-verification:redeem:completed" -> session?.reauthorize()
                            ?: Completable.complete()
                    else -> Completable.complete()
                }
                // A failed reauthorization ends in the empty error consumer, so no event is
                // emitted for it.
                op.subscribe(
                        Action { session?.onAgeVerificationChanged?.emit(event) },
                        Consumer { }
                )
            }
            else -> {
                // no-op
            }
        }
    }

}
