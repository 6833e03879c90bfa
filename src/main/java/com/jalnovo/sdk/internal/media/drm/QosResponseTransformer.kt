/*
 * Converts a raw response with the first handler that accepts it and reports every outcome to the
 * QoS callback. On success it reports the payload. When no handler accepts, it reports the
 * transaction's exception and then throws it.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler

import okhttp3.Request
import okhttp3.Response

internal class QosResponseTransformer(
    private val responseHandlers: Array<ResponseHandler<ByteArray>>,
    private val transaction: ServiceTransaction,
    private val qosCallback: ((Response?, Throwable?, Request?, Any?) -> Unit)
) :
    (Response) -> com.jalvivik.core.networking.Response<ByteArray> {
    override fun invoke(rawResponse: Response): com.jalvivik.core.networking.Response<ByteArray> {
        // Handlers are tried in array order, and the first match wins.
        return responseHandlers.find {
            it.canHandle(rawResponse)
        }
            ?.let {
                val payload = it.handle(rawResponse)
                // The callback is reached only after handle succeeds, and its errors are ignored,
                // so the typed Response is still returned.
                try {
                    qosCallback.invoke(rawResponse,null, rawResponse.request, payload)
                } catch (_: Throwable) {
                    // no op
                }
                com.jalvivik.core.networking.Response(
                    rawResponse,
                    payload
                )
            } ?: run {
            // This exception gets no suppressed server payload before it is reported and thrown.
            val exception = exceptionHandler(transaction).handle(rawResponse)
            try {
                qosCallback.invoke(rawResponse, exception, rawResponse.request, null)
            } catch (_: Throwable) {
                // no op
            }
            throw exception
        }
    }
}
