/*
 * Built by the factory for code 401. Empty errors become one "unauthorized" reason with the
 * cause's message.
 */
package com.jalnovo.sdk.service

import com.jalnovo.sdk.internal.service.ServiceError
import java.util.UUID

class UnauthorizedException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("unauthorized", cause?.message)) }, cause)
