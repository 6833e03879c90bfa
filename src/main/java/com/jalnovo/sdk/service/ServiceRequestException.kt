/*
 * Generic service failure. When no errors are given, one "failed-service-request" reason holding
 * the cause's message is used instead.
 */
package com.jalnovo.sdk.service

import com.jalnovo.sdk.internal.service.ServiceError
import java.util.UUID

class ServiceRequestException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("failed-service-request", cause?.message)) }, cause)
