/*
 * Moshi-mapped JSON body holding a required list of flow control errors.
 */
package com.jalnovo.sdk.internal.sockets.error

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FlowControlErrorResponse(
    val errors: List<FlowControlError>
)
