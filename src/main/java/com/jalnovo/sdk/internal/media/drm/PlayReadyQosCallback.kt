/*
 * QoS hook that, when checks are enabled, requires non-blank request-id and session-id headers on
 * the request. When a response exists, it records timing, session and body size on the cached
 * transaction whose id matches the response's request id.
 */
package com.jalnovo.sdk.internal.media.drm

import okhttp3.Request

internal object PlayReadyQosCallback : (okhttp3.Response?, Throwable?, Request?, ByteArray?) -> Unit {
    override fun invoke(
        response: okhttp3.Response?,
        throwable: Throwable?,
        request: Request?,
        byteArray: ByteArray?
    ) {
        if (BuildConfig.CHECKS_ENABLED) {
            // A null request also fails, since a null id is treated as blank.
            requireIllegalArgument(!request?.dssRequestId().isNullOrBlank()) {
                "Missing " + HEADER_KEY_DSS_REQUEST_ID + " header"
            }
            requireIllegalArgument(!request?.dssSessionId().isNullOrBlank()) {
                "Missing " + HEADER_KEY_DSS_SESSION_ID + " header"
            }
        }

        response?.let {
            val transactionId = it.request.dssRequestId()
            val sessionIdString = it.request.dssSessionId()
            // Round-trip time in milliseconds: sent at 1000 and received at 1250 gives 250.
            val timeTaken = it.receivedResponseAtMillis - it.sentRequestAtMillis

            // Nothing is recorded when no cached transaction exists for this id.
            GlobalServiceTransactionCache[transactionId]?.apply {
                edgeLogTransaction.setupTransaction(it, sessionIdString, timeTaken, byteArray?.size)
            }
        }
    }
}
