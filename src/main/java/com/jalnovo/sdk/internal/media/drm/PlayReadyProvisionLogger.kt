/*
 * Builds a subscribe hook that logs the outgoing request for the given event name and data,
 * ignoring the Disposable it receives.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction

import io.reactivex.disposables.Disposable

import unnamed.logRequest

internal fun PlayReadyProvisionLogger(
    transaction: ServiceTransaction,
    dustEvent: String,
    dustData: Map<String, Any?>? = null
): (Disposable) -> Unit {
    return {
        transaction.logRequest(dustEvent, dustData)
    }
}
