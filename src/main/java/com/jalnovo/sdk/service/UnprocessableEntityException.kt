/*
 * Built by the factory for code 422. Empty errors become one "unprocessable-entity" reason with
 * the cause's message.
 */
package com.jalnovo.sdk.service

import com.jalnovo.sdk.internal.service.ServiceError
import java.util.UUID

class UnprocessableEntityException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("unprocessable-entity", cause?.message)) }, cause)
