package com.jalnovo.sdk.service

import com.jalnovo.sdk.internal.service.ServiceError
import java.util.UUID

/** The service rejected the request as malformed (HTTP 400). */
class InvalidRequestException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("invalid-request", cause?.message)) }, cause)

/** The request is refused for this caller (HTTP 403, 429). */
class ForbiddenException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("forbidden", cause?.message)) }, cause)

/** The resource does not exist (HTTP 404). */
class NotFoundException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("not-found", cause?.message)) }, cause)

/** The request conflicts with the resource's state (HTTP 409). */
class ConflictException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("conflict", cause?.message)) }, cause)

/** The service failed (HTTP 5xx). */
class ServerErrorException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("server-error", cause?.message)) }, cause)

/** The service refused the request's content (e.g. a failed token exchange). */
class BadRequestException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("bad-request", cause?.message)) }, cause)

/** The SDK is not in a state that allows the call. */
class InvalidStateException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("invalid-state", cause?.message)) }, cause) {
    companion object {
        fun create(transactionId: UUID, code: String, description: String?) =
                InvalidStateException(transactionId, listOf(ServiceError(code, description)))
    }
}

/** The service could not be reached, or the transport failed. */
class NetworkException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors.ifEmpty { listOf(ServiceError("network-error", cause?.message)) }, cause)

/** A call's argument is not valid for the SDK. */
class IllegalArgumentException(transactionId: UUID, errors: List<ErrorReason> = emptyList(), cause: Throwable? = null) :
        ServiceException(transactionId, errors, cause) {
    companion object {
        /** An argument error outside a transaction. */
        fun init(code: String, description: String? = null) =
                IllegalArgumentException(UUID.randomUUID(), listOf(ServiceError(code, description)))
    }
}
