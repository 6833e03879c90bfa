/*
 * Appends the request to the transaction's edge log once the call ends, whether it produced a
 * response, a throwable, or both are null; neither argument is read.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction

class ReleaseWidevineOfflineLicenseResponseFinisher(
    private val transaction: ServiceTransaction
) : (
    com.jalvivik.core.networking.Response<out ByteArray>?,
    Throwable?
) -> Unit {
    override fun invoke(
        response: com.jalvivik.core.networking.Response<out ByteArray>?, throwable: Throwable?
    ) {
        transaction.edgeLogTransaction.appendRequest()
    }
}
