/*
 * Passes each payload unchanged to every listener. Any listener that throws is logged and skipped.
 */
package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.internal.logging.StaticLogger

class RawEmitter<PayloadType> : DefaultEventEmitter<PayloadType, PayloadType>() {
    /**
     * Synchronized, so concurrent emits do not interleave deliveries.
     */
    @Synchronized
    override fun emit(event: PayloadType) {
        listeners.forEach { function ->
            try {
                function.invoke(event)
            } catch (e: Throwable) {
                StaticLogger.log(this, "unable to deliver ${event!!::class.simpleName}", e)
            }
        }
    }
}
