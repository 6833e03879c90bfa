/*
 * These functions build response transformers that pass OkHttp responses to the first matching
 * ResponseHandler and report each outcome to a QoS callback. Every path calls the callback once
 * before returning or throwing. Success passes the response and its handled output. An unmatched
 * response passes the exception built by exceptionHandler. A transport failure passes a
 * NetworkException carrying the transaction id. qosTransformer wraps this flow in a
 * DefaultResponseTransformer, and blockingQosTransformer repeats it as a
 * BlockingResponseTransformer.
 */
package com.jalnovo.sdk.internal.media.qos

import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalvivik.core.networking.handlers.ResponseTransformer
import com.jalnovo.sdk.internal.service.BlockingResponseTransformer
import com.jalnovo.sdk.internal.service.ErrorServiceResponse
import com.jalnovo.sdk.internal.service.ServiceResponse
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.SuccessfulServiceResponse
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.service.NetworkException

import okhttp3.Request
import okhttp3.Response

internal fun <OUT> qosTransformer(
    transaction: ServiceTransaction,
    qosCallback: (Response?, Throwable?, Request?, OUT?) -> Unit,
    vararg responseHandlers: ResponseHandler<out OUT>
): ResponseTransformer<OUT> {
    val response = { response: Response ->
        val handler = responseHandlers.find { it.canHandle(response) } ?: run {
            val exception = exceptionHandler(transaction).handle(response)
            val request = response.request
            safeQosCallback(qosCallback, response, exception, request, null)
            throw exception
        }
        val out = handler.handle(response)
        val request = response.request
        safeQosCallback(qosCallback, response, null, request, out)
        com.jalvivik.core.networking.Response(response, out)
    }
    // Failures before any response arrive here. The request may be null, and the original
    // throwable is kept as the cause.
    val exception: (Throwable, Request?) -> com.jalvivik.core.networking.Response<OUT> = { throwable, request ->
        val exception = NetworkException(transaction.id, cause = throwable)
        safeQosCallback(qosCallback, null, exception, request, null)
        throw exception
    }
    return DefaultResponseTransformer(response, exception)
}

internal fun <OUT> blockingQosTransformer(
    transaction: ServiceTransaction,
    qosCallback: (Response?, Throwable?, Request?, OUT?) -> Unit,
    vararg responseHandlers: ResponseHandler<out OUT>
) = object : BlockingResponseTransformer<OUT> {
    override fun transform(response: Response): ServiceResponse<out OUT> {
        val handler = responseHandlers.find { it.canHandle(response) } ?: run {
            val exception = exceptionHandler(transaction).handle(response)
            val request = response.request
            safeQosCallback(qosCallback, response, exception, request, null)
            throw exception
        }
        val out = handler.handle(response)
        val request = response.request
        safeQosCallback(qosCallback, response, null, request, out)
        return SuccessfulServiceResponse(response, out)
    }

    // Here the request is never null. The method never returns normally: it reports and then
    // throws.
    override fun handleException(e: Throwable, request: Request): ErrorServiceResponse<out OUT> {
        val networkException = NetworkException(transaction.id, cause = e)
        safeQosCallback(qosCallback, null, networkException, request, null)
        throw networkException
    }
}

// Failures inside the QoS callback are ignored so they never affect the response.
internal fun <OUT> safeQosCallback(
    qosCallback: (Response?, Throwable?, Request?, OUT?) -> Unit,
    response: Response?,
    exception: Throwable?,
    request: Request?,
    out: OUT?
) {
    runCatching { qosCallback(response, exception, request, out) }
}
