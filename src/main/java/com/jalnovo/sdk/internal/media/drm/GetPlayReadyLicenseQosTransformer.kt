/*
 * License counterpart of the capability response transformer that also feeds QoS reporting. The
 * first handler that accepts the response decodes the license bytes; the callback then gets the
 * response, its request and those bytes, and the wrapped response is returned. If no handler
 * matches, the transaction's exception handler builds the error, the callback gets it with no
 * bytes, and the error is thrown.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import okhttp3.Request
import okhttp3.Response

class GetPlayReadyLicenseQosTransformer(
    private val responseHandlers: Array<ResponseHandler<ByteArray>>,
    private val transaction: ServiceTransaction,
    private val qosCallback: (Response?, Throwable?, Request?, ByteArray?) -> Unit
) : (Response) -> com.jalvivik.core.networking.Response<ByteArray> {
    override fun invoke(okHttpResponse: Response): com.jalvivik.core.networking.Response<ByteArray> {
        val response = responseHandlers.firstOrNull { it.canHandle(okHttpResponse) }
        if (response != null) {
            val responseBody = response.handle(okHttpResponse)
            // Callback failures are swallowed here and in the error branch, so QoS reporting
            // cannot change the result or the thrown error.
            runCatching {
                qosCallback(okHttpResponse, null, okHttpResponse.request, responseBody)
            }
            @Suppress("DEPRECATION")
            return com.jalvivik.core.networking.Response(okHttpResponse, responseBody)
        } else {
            val error = exceptionHandler(transaction).handle(okHttpResponse)
            runCatching {
                qosCallback(okHttpResponse, error, okHttpResponse.request, null)
            }
            throw error
        }
    }
}
