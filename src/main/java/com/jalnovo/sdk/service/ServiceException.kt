/*
 * Base type for failed service calls, plus a factory that maps a response code to a concrete
 * subtype. Each instance holds a transaction id and a list of error reasons. Equality and hashing
 * use only these two fields, and the message is the toString text.
 */
package com.jalnovo.sdk.service

import com.jalnovo.sdk.internal.service.ServiceError
import java.util.UUID

abstract class ServiceException(
        val transactionId: UUID,
        val errors: List<ErrorReason> = emptyList(),
        cause: Throwable? = null) : Throwable(cause) {

    companion object {
        /**
         * Wraps one code and its optional description as a single ServiceError, then defers to the
         * list overload.
         */
        fun create(responseCode: Int, transactionId: UUID, code: String, description: String? = null, cause: Throwable? = null) =
                create(responseCode, transactionId, listOf(ServiceError(code, description)), cause)

        fun create(responseCode: Int, transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null): ServiceException =
                when {
                    responseCode == 400 -> InvalidRequestException(transactionId, errors, cause)
                    responseCode == 401 -> UnauthorizedException(transactionId, errors, cause)
                    responseCode == 403 || responseCode == 429 -> ForbiddenException(transactionId, errors, cause)
                    responseCode == 404 -> NotFoundException(transactionId, errors, cause)
                    responseCode == 409 -> ConflictException(transactionId, errors, cause)
                    responseCode == 422 -> UnprocessableEntityException(transactionId, errors, cause)
                    responseCode >= 500 && responseCode < 600 -> ServerErrorException(transactionId, errors, cause)
                    else -> ServiceRequestException(transactionId, errors, cause)
                }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any ServiceException subtype can match, so neither the concrete class nor the cause
        // affects equality.
        if (other !is ServiceException) return false
        if (transactionId != other.transactionId) return false
        if (errors != other.errors) return false
        return true
    }

    override val message: String get() = toString()

    override fun hashCode(): Int = transactionId.hashCode() * 31 + errors.hashCode()

    override fun toString(): String =
            "${javaClass.simpleName}(transactionId=$transactionId, errors=$errors)"
}
