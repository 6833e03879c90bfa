/*
 * Converts a media payload response into a service response and reports each outcome to a QoS
 * callback. transform runs the first handler that accepts the response, reports the payload and
 * returns a success. When no handler accepts it, transform builds the transaction's error, reports
 * it together with the response and throws it. handleException wraps a transport failure in a
 * NetworkException tagged with the transaction id, reports it with no response and throws.
 */
package com.jalnovo.sdk.internal.media

import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.BlockingResponseTransformer
import com.jalnovo.sdk.internal.service.ErrorServiceResponse
import com.jalnovo.sdk.internal.service.ServiceResponse
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.SuccessfulServiceResponse
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.service.NetworkException
import okhttp3.Request
import okhttp3.Response

class FetchPayloadQosTransformer(
    private val responseHandlers: Array<ResponseHandler<*>>,
    private val transaction: ServiceTransaction,
    private val qosCallback: Function4<Response?, Throwable?, Request?, MediaPayload?, Unit>
) : BlockingResponseTransformer<MediaPayload> {
    override fun transform(response: Response): ServiceResponse<out MediaPayload> {
        val handler = responseHandlers.find { it.canHandle(response) }
        if (handler != null) {
            val payload = handler.handle(response)
            // runCatching swallows any failure inside the callback, so a reporting problem cannot
            // change the result or the exception the caller sees.
            runCatching {
                qosCallback.invoke(response, null, response.request, payload as MediaPayload?)
            }
            @Suppress("UNCHECKED_CAST")
            return SuccessfulServiceResponse(response, payload) as ServiceResponse<out MediaPayload>
        }
        val e = exceptionHandler(transaction).handle(response)
        runCatching {
            qosCallback.invoke(response, e, response.request, null)
        }
        // The error is thrown rather than returned as an ErrorServiceResponse.
        throw e
    }

    override fun handleException(e: Throwable, request: Request): ErrorServiceResponse<out MediaPayload> {
        val ste = NetworkException(transaction.id, cause = e)
        runCatching {
            qosCallback.invoke(null, ste, request, null)
        }
        throw ste
    }
}
