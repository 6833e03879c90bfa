/*
 * Logs the outgoing request on the transaction with the dust event and data; the Disposable
 * argument is ignored, so a null one is fine.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.disposables.Disposable
import unnamed.logRequest

class ReleaseWidevineOfflineLicenseRequestLogger(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, Any?>
) : (Disposable?) -> Unit {
    override fun invoke(disposable: Disposable?) {
        transaction.logRequest(dustEvent, dustData)
    }
}
