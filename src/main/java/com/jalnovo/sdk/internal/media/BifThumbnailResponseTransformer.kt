/*
 * Turns the HTTP response for a thumbnail request into a service response that carries no typed
 * value. transform runs the first injected handler that accepts the response and wraps its result
 * as a success. When no handler accepts it, the transaction's exception handler builds an error.
 * handleException wraps transport failures, so neither path throws.
 */
package com.jalnovo.sdk.internal.media

import com.jalvivik.core.networking.RequestException
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.BlockingResponseTransformer
import com.jalnovo.sdk.internal.service.ErrorServiceResponse
import com.jalnovo.sdk.internal.service.ServiceResponse
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.SuccessfulServiceResponse
import com.jalnovo.sdk.internal.service.exceptionHandler
import okhttp3.Request
import okhttp3.Response
import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload

class BifThumbnailResponseTransformer(
    private val responseHandlers: Array<ResponseHandler<*>>,
    private val transaction: ServiceTransaction
) : BlockingResponseTransformer<Unit> {

    override fun transform(response: Response): ServiceResponse<Unit> {
        // find walks the array in order, so an earlier handler wins when several accept the same
        // response.
        val handler = responseHandlers.find { it.canHandle(response) }
        return if (handler != null) {
            @Suppress("UNCHECKED_CAST")
            SuccessfulServiceResponse(response, handler.handle(response)) as ServiceResponse<Unit>
        } else {
            val throwable = exceptionHandler(transaction).handle(response)
            // The server payload rides along as a suppressed exception, so it stays with the error
            // without changing its cause.
            throwable.addSuppressed(DustServerPlayloadException(response.getDustServerPayload()))
            ErrorServiceResponse<Unit>(throwable)
        }
    }

    override fun handleException(e: Throwable, request: Request): ErrorServiceResponse<Unit> {
        return ErrorServiceResponse(RequestException(cause = e))
    }
}
