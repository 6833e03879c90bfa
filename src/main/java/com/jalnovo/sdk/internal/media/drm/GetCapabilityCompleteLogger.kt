/*
 * Completion callback for the capability request that appends the request to the transaction's
 * edge log; it ignores both arguments, so it acts the same on success or error.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Response
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.drm.CapabilityResponse

class GetCapabilityCompleteLogger(private val transaction: ServiceTransaction) :
    (Response<CapabilityResponse>?, Throwable?) -> Unit {
    override fun invoke(result: Response<CapabilityResponse>?, error: Throwable?) {
        transaction.edgeLogTransaction.appendRequest()
    }
}
