/*
 * Converts a transport failure of the PlayReady capability request into an exception tied to the
 * current transaction.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.drm.CapabilityResponse
import com.jalnovo.sdk.service.NetworkException
import okhttp3.Request

class GeneratePlayReadyRequestErrorTransformer(
    private val transaction: ServiceTransaction
) : (Throwable, Request) -> com.jalvivik.core.networking.Response<CapabilityResponse> {
    override fun invoke(
        cause: Throwable,
        request: Request
    ): com.jalvivik.core.networking.Response<CapabilityResponse> {
        // This always throws, so the declared Response return type is never produced; the original
        // failure is kept as the cause.
        throw NetworkException(
            transaction.id,
            cause = cause
        )
    }
}
