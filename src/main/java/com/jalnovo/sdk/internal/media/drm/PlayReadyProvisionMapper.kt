/*
 * Builds the success mapper that logs the transaction and the response for the event, then returns
 * the body.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Response
import com.jalnovo.sdk.internal.service.ServiceTransaction

import unnamed.logResponse

internal fun PlayReadyProvisionMapper(transaction: ServiceTransaction, dustEvent: String, dustData: Map<String, Any?>? = null): (Response<ByteArray>) -> ByteArray {
    return { response: Response<ByteArray> ->
        transaction.logTransaction()
        transaction.logResponse(dustEvent, dustData)
        // `!!` throws NullPointerException when the response carries no body.
        response.body!!
    }
}
