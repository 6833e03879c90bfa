package com.jalnovo.sdk.internal.sockets.error

import com.jalnovo.sdk.service.ErrorReason
import com.squareup.moshi.JsonClass

/** One error of a flow-control reply from the edge socket. */
@JsonClass(generateAdapter = true)
data class FlowControlError(
    override val code: String,
    override val description: String
) : ErrorReason
