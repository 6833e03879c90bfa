/*
 * Maps a raw OkHttp response for the PlayReady capability request to a typed response or an
 * exception. The first handler whose canHandle accepts the response decodes the body, and that
 * body is wrapped with the raw response. If no handler accepts it, the transaction's exception
 * handler builds the error, which is thrown.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.media.drm.CapabilityResponse
import okhttp3.Response
import unnamed.DustServerPlayloadException
import unnamed.getDustServerPayload

class GeneratePlayReadyRequestResponseTransformer(
    private val responseHandlers: Array<ResponseHandler<CapabilityResponse>>,
    private val transaction: ServiceTransaction
) : Function1<Response, com.jalvivik.core.networking.Response<CapabilityResponse>> {
    override fun invoke(okHttpResponse: Response): com.jalvivik.core.networking.Response<CapabilityResponse> {
        // Handler order matters because only the first match is used; an empty array always leads
        // to the error branch.
        val response = responseHandlers.firstOrNull { it.canHandle(okHttpResponse) }
        if (response != null) {
            val responseBody = response.handle(okHttpResponse)
            @Suppress("DEPRECATION")
            return com.jalvivik.core.networking.Response(okHttpResponse, responseBody)
        } else {
            val error = exceptionHandler(transaction).handle(okHttpResponse)
            // The Dust server payload of the response is attached as a suppressed exception, so it
            // travels with the thrown error without replacing its message or cause.
            error.addSuppressed(
                DustServerPlayloadException(
                    okHttpResponse.getDustServerPayload()
                )
            )
            throw error
        }
    }
}
