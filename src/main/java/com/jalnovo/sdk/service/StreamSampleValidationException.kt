/*
 * Signals a stream sample validation failure. With no errors supplied, one
 * "stream-sample-validation-error" reason carrying the cause's message is used.
 */
package com.jalnovo.sdk.service

import com.jalnovo.sdk.internal.service.ServiceError
import java.util.UUID

class StreamSampleValidationException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("stream-sample-validation-error", cause?.message)) }, cause)
