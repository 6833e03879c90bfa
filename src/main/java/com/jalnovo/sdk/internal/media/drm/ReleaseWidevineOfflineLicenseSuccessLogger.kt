/*
 * Logs a successful release response with its raw response and the dust data, then returns only
 * the response body, so later steps see the body rather than the wrapper.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.service.ServiceTransaction
import unnamed.logSuccess

class ReleaseWidevineOfflineLicenseSuccessLogger(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, Any?>
) : (com.jalvivik.core.networking.Response<*>) -> Any? {
    override fun invoke(response: com.jalvivik.core.networking.Response<*>): Any? {
        transaction.logSuccess(dustEvent, response.rawResponse, dustData)
        return response.body
    }
}
