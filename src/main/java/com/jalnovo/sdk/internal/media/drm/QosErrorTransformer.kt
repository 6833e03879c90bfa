/*
 * Wraps a transport failure in a NetworkException, reports it to the QoS callback with no response
 * or payload, and then throws it.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NetworkException

import okhttp3.Request
import okhttp3.Response as OkResponse

internal class QosErrorTransformer(
    private val transaction: ServiceTransaction,
    private val qosCallback: (OkResponse?, Throwable?, Request?, Any?) -> Unit
) : (Throwable, Request) -> com.jalvivik.core.networking.Response<ByteArray> {
    override fun invoke(error: Throwable, request: Request): com.jalvivik.core.networking.Response<ByteArray> {
        val exception = NetworkException(
            transaction.id,
            cause = error
        )
        // Any failure inside the callback is swallowed, so it cannot replace the NetworkException
        // thrown next.
        try {
            qosCallback.invoke(null, exception, request, null)
        } catch (_: Throwable) {
            // no op
        }
        throw exception
    }
}
