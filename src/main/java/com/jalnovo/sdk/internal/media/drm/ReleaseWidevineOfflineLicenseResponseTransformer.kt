/*
 * Turns a raw OkHttp response into a typed Response by asking each handler in array order whether
 * it can handle it; the first that accepts reads the body. If none accepts, the transaction's
 * service exception is thrown instead.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import okhttp3.Response
import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload

class ReleaseWidevineOfflineLicenseResponseTransformer(
    private val handlers: Array<ResponseHandler<ByteArray>>,
    private val transaction: ServiceTransaction
) : (Response) -> com.jalvivik.core.networking.Response<ByteArray> {
    override fun invoke(response: Response): com.jalvivik.core.networking.Response<ByteArray> {
        // The first handler whose canHandle is true wins and later ones are skipped; an empty
        // array always leads to the error branch.
        val handler = handlers.find { it.canHandle(response) }
        return if (handler != null) {
            com.jalvivik.core.networking.Response(response, handler.handle(response))
        } else {
            // No handler accepted the response: throw the service error with the dust payload attached
            val exception = exceptionHandler(transaction).handle(response)
            // The dust server payload is attached as a suppressed exception, so it travels with
            // the thrown error.
            exception.apply { addSuppressed(DustServerPlayloadException(response.getDustServerPayload())) }.let {
                throw exception
            }
        }
    }
}
