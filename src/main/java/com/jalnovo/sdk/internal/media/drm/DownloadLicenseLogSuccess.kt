/*
 * Logs a successful call with its raw response, then unwraps the body for downstream use.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction

import unnamed.logSuccess

internal class DownloadLicenseLogSuccess(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, String?>
) : (com.jalvivik.core.networking.Response<ByteArray>) -> ByteArray {
    override fun invoke(response: com.jalvivik.core.networking.Response<ByteArray>): ByteArray {
        transaction.logSuccess(
            event = dustEvent,
            response = response.rawResponse,
            data = dustData,
        )
        // A null body throws NullPointerException here, after the success has already been logged.
        return response.body!!
    }
}
