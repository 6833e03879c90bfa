/*
 * Appends the request entry to the transaction's edge log, shaped as a callback that takes a
 * response and a throwable.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction

internal class DownloadLicenseLogAppend(private val transaction: ServiceTransaction) :
    (com.jalvivik.core.networking.Response<ByteArray>?, Throwable?) -> Unit {
    /**
     * Both arguments are ignored, so success and failure append the same entry.
     */
    override fun invoke(
        response: com.jalvivik.core.networking.Response<ByteArray>?,
        throwable: Throwable?
    ) = transaction.edgeLogTransaction.appendRequest()
}
