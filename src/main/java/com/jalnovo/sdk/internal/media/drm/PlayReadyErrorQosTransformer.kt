/*
 * Failure path for a provisioning request: any throwable is wrapped in a NetworkException tagged
 * with the transaction id and reported to the QoS callback with no response or body.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Response
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NetworkException

import okhttp3.Request

internal class PlayReadyErrorQosTransformer(
    private val transaction: ServiceTransaction,
    private val qosCallback: (okhttp3.Response?, Throwable?, Request?, ByteArray?) -> Unit
) : (Throwable, Request?) -> Response<ByteArray> {
    override fun invoke(throwable: Throwable, request: Request?): Response<ByteArray> {
        val ex = NetworkException(transaction.id, cause = throwable)
        // Failures of the QoS callback must not hide the network error
        runCatching {
            qosCallback(null, ex, request, null)
        }
        // Always throws, so no Response is ever returned and callers receive the NetworkException.
        throw ex
    }
}
