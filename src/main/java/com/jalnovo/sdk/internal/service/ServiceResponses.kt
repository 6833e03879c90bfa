package com.jalnovo.sdk.internal.service

import com.jalnovo.sdk.service.ErrorReason
import com.jalnovo.sdk.service.ServiceException
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.squareup.moshi.JsonClass
import okhttp3.Response

/** The outcome of a blocking service call: a body, or the error it failed with. */
sealed class ServiceResponse<out OUT>

/** A handled response and the body read from it. */
class SuccessfulServiceResponse<out OUT>(val response: Response, val body: OUT) : ServiceResponse<OUT>()

/** A failed call; [throwable] is what the caller gets thrown. */
class ErrorServiceResponse<out OUT>(val throwable: Throwable) : ServiceResponse<OUT>()

/** A response body with the region (x-bamtech-region header) that served it. */
data class ResponseWithRegion<out T>(val response: T, val region: String?)

/** A value obtained within [transaction]. */
data class TransactionResult<out T>(val transaction: ServiceTransaction, val result: T)

/** The error body services send: `{"errors": [{"code": ..., "description": ...}]}`. */
@JsonClass(generateAdapter = true)
data class ServiceErrorsResponse(val errors: List<ServiceError>)

/** Reads a service error body with [converter]; null when the body is not one. */
fun deserializeError(converter: Converter, response: Response): ServiceErrorsResponse? = try {
    response.body?.source()?.let { converter.deserialize<ServiceErrorsResponse?>(it, ServiceErrorsResponse::class.java) }
} catch (e: Exception) {
    null
}

/**
 * Turns a response no handler accepted into the [ServiceException] for its status, carrying the
 * errors of its body.
 */
fun exceptionHandler(transaction: ServiceTransaction) = object : ResponseHandler<ServiceException> {
    override fun canHandle(response: Response) = !response.isSuccessful

    override fun handle(response: Response): ServiceException {
        val errors: List<ErrorReason> = deserializeError(transaction.identityConverter, response)?.errors.orEmpty()
        return ServiceException.create(response.code, transaction.id, errors)
    }
}

/** Accepts any successful response and reads nothing from it. */
fun noOpResponseHandler(transaction: ServiceTransaction) = object : ResponseHandler<Unit> {
    override fun canHandle(response: Response) = response.isSuccessful

    override fun handle(response: Response) = response.close()
}
