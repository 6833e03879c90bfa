/*
 * Recovers after a telemetry event fails: it calls removeEmptyFile for fileName and, for a
 * DustEvent with a file name, stores a replacement built from the client's discard data,
 * swallowing any exception.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.DefaultDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.DustEvent

import javax.inject.Inject

class RecoverErrorHandler @Inject constructor() : ErrorHandler {

    override fun <T> handleError(helper: TelemetryEventStorageHelper, transaction: ServiceTransaction, fileName:String?, throwable: Throwable, event: T) {
        try {
            helper.removeEmptyFile(fileName)

            if (event is DustEvent<*> && fileName != null) {

                val discardClient = (event.client as DefaultDustClientData<*>).copyDiscardClientData(throwable, )
                val discardEvent = DustEvent(null, discardClient)

                // Passing the no-op handler instead of this one keeps a failure while storing the
                // replacement from re-entering recovery.
                helper.storeEvent(transaction, discardEvent, NO_OP_ERROR_HANDLER)
            }
        }catch (ex: Throwable) {
            // Errors while recovering are ignored
        }
    }

    companion object {
        val NO_OP_ERROR_HANDLER = NoOpRecoverHandler()
    }
}
