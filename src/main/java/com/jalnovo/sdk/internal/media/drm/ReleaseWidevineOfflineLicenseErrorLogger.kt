/*
 * Logs a failed release request on the transaction, first copying each error carried by a
 * ServiceException into the edge log's service interaction.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import unnamed.logError

class ReleaseWidevineOfflineLicenseErrorLogger(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, Any?>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        (throwable as? ServiceException)?.let { serviceException ->
            serviceException.errors?.forEach { error ->
                transaction.edgeLogTransaction.serviceInteractionBuilder.addError(error)
            }
        }
        // This step runs for every throwable, including ones that are not a ServiceException or
        // whose errors are null.
        transaction.logError(dustEvent, throwable, dustData)
    }
}
