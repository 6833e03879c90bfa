/*
 * Maps a raw OkHttp response to a typed Response by trying the handlers in order. If no handler
 * accepts it, the transaction's exception is thrown with the server payload attached.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler

import okhttp3.Response

import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload

internal class DownloadLicenseResponseTransformer(
    private val responseHandlers: Array<ResponseHandler<ByteArray>>,
    private val transaction: ServiceTransaction
) :
    (Response) -> com.jalvivik.core.networking.Response<ByteArray> {
    override fun invoke(rawResponse: Response): com.jalvivik.core.networking.Response<ByteArray> {
        // The first handler whose canHandle accepts the response wins, so array order decides
        // precedence.
        return responseHandlers.find {
            it.canHandle(rawResponse)
        }
            ?.let {
                val payload = it.handle(rawResponse)

                com.jalvivik.core.networking.Response(
                    rawResponse,
                    payload
                )
            } ?: exceptionHandler(transaction)
            .handle(rawResponse)
            .also {
                // The payload travels as a suppressed exception, so it never replaces the primary
                // error thrown next.
                it.addSuppressed(DustServerPlayloadException(rawResponse.getDustServerPayload()))
            }
            .let { throw it }
    }
}
