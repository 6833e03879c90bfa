/*
 * Logs the outgoing request under the given event name and data when the stream is subscribed.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction

import io.reactivex.disposables.Disposable

import unnamed.logRequest

internal class DownloadLicenseLogRequest(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, String?>
) : (Disposable) -> Unit {
    /**
     * The disposable is not used; only the moment of the call matters.
     */
    override fun invoke(disposable: Disposable) = transaction.logRequest(
        event = dustEvent,
        data = dustData
    )
}
