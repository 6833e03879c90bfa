package com.jalnovo.sdk.internal.service

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonClass

/** An error reason as services send it: `{"code": ..., "description": ...}`. */
@JsonClass(generateAdapter = true)
data class ServiceError(
    override val code: String,
    override val description: String? = null
) : ErrorReason {
    constructor(reason: ErrorReason) : this(reason.code, reason.description)
}
