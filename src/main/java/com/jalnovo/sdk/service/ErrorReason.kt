package com.jalnovo.sdk.service

import com.jalnovo.sdk.internal.service.ServiceError
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/** One reason a service call failed: a machine-readable [code] and an optional [description]. */
interface ErrorReason {
    val code: String
    val description: String?
}

/** Reads and writes an [ErrorReason] as its plain form, a [ServiceError]. */
class ErrorReasonAdapter {
    @FromJson
    fun fromJson(error: ServiceError): ErrorReason = error

    @ToJson
    fun toJson(error: ErrorReason): ServiceError = ServiceError(error)
}
