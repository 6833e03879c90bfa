/*
 * Subscribe-time callback that logs the start of the request against the transaction with the
 * configured Dust event and optional data; the Disposable argument is ignored.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.disposables.Disposable
import unnamed.logRequest

class GetCapabilityStartLogger(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, Any?>?
) : (Disposable) -> Unit {
    override fun invoke(disposable: Disposable) {
        transaction.logRequest(
            event = dustEvent,
            data = dustData
        )
    }
}
