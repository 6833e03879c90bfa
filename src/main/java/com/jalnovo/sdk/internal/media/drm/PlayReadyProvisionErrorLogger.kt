/*
 * Builds an error hook that logs any throwable under the given event name after copying a
 * ServiceException's error entries into the edge log.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException

import unnamed.logError

internal fun PlayReadyProvisionErrorLogger(
    transaction: ServiceTransaction,
    dustEvent: String,
    dustData: Map<String, Any?>? = null
): (Throwable) -> Unit {
    return { t ->
        if (t is ServiceException) {
            // A null errors list adds nothing, and non-ServiceException throwables go straight to
            // logging.
            t.errors?.forEach {
                transaction.edgeLogTransaction.serviceInteractionBuilder.addError(it)
            }
        }

        transaction.logError(dustEvent, t, dustData)
    }
}
