/*
 * Declares how to get the device access context, or get it and create it when needed, and exposes
 * a settable slot for a retrieval Single that is in progress.
 */
package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.TransactionResult
import com.jalnovo.sdk.token.AccessContext
import io.reactivex.Single

interface DeviceAccessContextHelper {
    var contextRetrievalInProgress: Single<TransactionResult<AccessContext>>?
    fun getDeviceContext(transaction: ServiceTransaction): Single<TransactionResult<AccessContext>>
    fun getOrCreateDeviceContext(transaction: ServiceTransaction): Single<TransactionResult<AccessContext>>
}
