/*
 * Transforms a response by picking the first handler that accepts it and decoding it. When no
 * handler accepts it, the transaction's exception handler builds an exception instead. Either way
 * the QoS callback is told the outcome, guarded so that its failures are swallowed. The
 * transformer then returns the wrapped data or throws the exception.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Response
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler

import okhttp3.Request

internal class PlayReadyResponseQosTransformer(
    private val responseHandlers: Array<ResponseHandler<ByteArray>>,
    private val transaction: ServiceTransaction,
    private val qosCallback: (okhttp3.Response?, Throwable?, Request?, ByteArray?) -> Unit
) : (okhttp3.Response) -> Response<ByteArray> {
    override fun invoke(response: okhttp3.Response): Response<ByteArray> {
        // Handler order sets priority, because firstOrNull takes the earliest match. With only the
        // byte handler, any non-2xx response falls to the else branch.
        val handler = responseHandlers.firstOrNull { it.canHandle(response) }

        return if (handler != null) {
            val data = handler.handle(response)
            // Failures of the QoS callback must not affect the response
            runCatching {
                qosCallback(response, null, response.request, data)
            }
            // The wrapped result pairs the raw OkHttp response with the decoded bytes.
            Response(response, data)
        } else {
            val ex = exceptionHandler(transaction).handle(response)
            // Guarded as on the success branch, so a callback failure cannot replace the exception
            // thrown below.
            runCatching {
                qosCallback(response, ex, response.request, null)
            }
            throw ex
        }
    }
}
