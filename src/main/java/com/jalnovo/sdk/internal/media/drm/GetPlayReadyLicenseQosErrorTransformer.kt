/*
 * Wraps a transport failure of the PlayReady license request in a NetworkException for the
 * transaction. It reports that exception to the QoS callback with no response or bytes, then
 * throws it.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NetworkException
import okhttp3.Request

class GetPlayReadyLicenseQosErrorTransformer(
    private val transaction: ServiceTransaction,
    private val qosCallback: (okhttp3.Response?, Throwable?, Request?, ByteArray?) -> Unit
) : (Throwable, Request) -> com.jalvivik.core.networking.Response<ByteArray> {
    override fun invoke(
        cause: Throwable,
        request: Request
    ): com.jalvivik.core.networking.Response<ByteArray> {
        val exception = NetworkException(transaction.id, cause = cause)

        // runCatching discards any failure from the callback, so the network exception is still
        // thrown.
        runCatching { qosCallback(null, exception, request, null) }

        throw exception
    }
}
