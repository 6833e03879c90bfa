/*
 * Turns any failure into a NetworkException tagged with the transaction id, keeping the original
 * throwable as its cause; it never returns a Response and does not read the request.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NetworkException
import okhttp3.Request

class ReleaseWidevineOfflineLicenseErrorTransformer(
    private val transaction: ServiceTransaction
) : (Throwable, Request?) -> com.jalvivik.core.networking.Response<ByteArray> {
    override fun invoke(throwable: Throwable, request: Request?): com.jalvivik.core.networking.Response<ByteArray> {
        throw NetworkException(transaction.id, cause = throwable)
    }
}
