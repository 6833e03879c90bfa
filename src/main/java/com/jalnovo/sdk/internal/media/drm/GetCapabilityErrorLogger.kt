/*
 * Error callback for the capability request that records each reason carried by a ServiceException
 * on the edge log's service interaction. It then logs the error with the configured Dust event
 * name and data.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import unnamed.logError

class GetCapabilityErrorLogger(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, Any?>?
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        (error as? ServiceException)?.errors?.forEach { errorReason ->
            transaction.edgeLogTransaction.serviceInteractionBuilder.addError(errorReason)
        }
        // This runs for every throwable; for errors that are not a ServiceException, the reason
        // step is skipped.
        transaction.logError(
            event = dustEvent,
            error = error,
            data = dustData
        )
    }
}
