/*
 * Records a failed call in the transaction's logs under the given event name and data.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException

import unnamed.logError

internal class DownloadLicenseLogError(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, String?>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Only a ServiceException carries error entries. Each one is copied into the interaction
        // builder before the general error log, and a null list adds nothing.
        if (error is ServiceException) {
            error.errors?.forEach {
                transaction.edgeLogTransaction.serviceInteractionBuilder.addError(it)
            }
        }
        transaction.logError(
            event = dustEvent,
            error = error,
            data = dustData
        )
    }
}
