package com.jalnovo.sdk.internal.token

import com.jalnovo.sdk.service.ErrorReason

/**
 * @suppress
 */
internal data class MissingCommonHeadersErrorReason(
    override val code: String,
    override val description: String?
) : ErrorReason
