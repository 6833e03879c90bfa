/*
 * Success mapper that logs the raw response with the configured Dust event and data, then unwraps
 * the typed response to its body, so later steps see only the body.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Response
import com.jalnovo.sdk.internal.service.ServiceTransaction
import unnamed.logSuccess

class GetCapabilitySuccessMapper(
    private val transaction: ServiceTransaction,
    private val dustEvent: String,
    private val dustData: Map<String, Any?>?
) : (Response<*>) -> Any? {
    override fun invoke(it: Response<*>): Any? {
        transaction.logSuccess(
            dustEvent,
            it.rawResponse,
            dustData
        )
        return it.body
    }
}
