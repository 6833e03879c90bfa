/*
 * Turns a transport failure into a NetworkException tagged with the transaction id.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.NetworkException

import okhttp3.Request

internal class DownloadLicenseErrorTransformer(
    private val transaction: ServiceTransaction
) : (Throwable, Request) -> com.jalvivik.core.networking.Response<ByteArray> {
    /**
     * This never returns: it always throws, keeps the original error as the cause, and ignores the
     * request argument.
     */
    override fun invoke(error: Throwable, request: Request): com.jalvivik.core.networking.Response<ByteArray> =
        throw NetworkException(
            transaction.id,
            cause = error
        )
}
