package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction

internal class DownloadLicenseLogAppend(private val transaction: ServiceTransaction) :
    (com.jalvivik.core.networking.Response<ByteArray>?, Throwable?) -> Unit {
    /**
     * Runs for success and error alike; both arguments are ignored.
     */
    override fun invoke(
        p1: com.jalvivik.core.networking.Response<ByteArray>?,
        p2: Throwable?
    ) = transaction.edgeLogTransaction.appendRequest()
}
