package com.jalnovo.sdk.internal.token

/**
 * @suppress
 */

internal data class TokenExchangeErrorResponse(
    val error: String,
    val error_description: String?
)
