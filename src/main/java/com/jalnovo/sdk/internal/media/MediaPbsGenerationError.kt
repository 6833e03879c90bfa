/*
 * Signals a failure in media PBS generation as an IllegalArgumentException that carries a code,
 * and converts it into a ServiceException.
 */
package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.service.ServiceException
import java.util.UUID

internal class MediaPbsGenerationError(
    override val message: String?,
    val code: String = "media.pbs.generation.failed"
) : IllegalArgumentException() {

    /**
     * Every call builds a new exception with response code 999 and a fresh random transaction ID.
     */
    fun toServiceException(): ServiceException = ServiceException.create(
        responseCode = 999,
        transactionId = UUID.randomUUID(),
        code = code,
        description = message
    )
}
