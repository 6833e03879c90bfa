/*
 * Turns OkHttp responses from the GraphQL API into ResponseWithRegion values or ServiceExceptions.
 * canHandle decides whether graphQlHandler takes a response, using isServiceErrorParsable on
 * failed ones. handle then parses with parseGraphQl, and when that throws it passes the body to
 * parseStandardServiceError, which rethrows or converts the failure.
 */
package com.jalnovo.sdk.internal.graphql

import com.jalvivik.core.logging.ExceptionEvent
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.content.GraphQlErrorReason
import com.jalnovo.sdk.content.GraphQlResponse
import com.jalnovo.sdk.internal.service.ResponseWithRegion
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceErrorsResponse
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.service.ServiceException
import java.lang.reflect.Type
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource

/**
 * This is a handler for Okhttp responses from the GraphQL API.
 *
 * Unsuccessful responses whose body parses as the traditional service error format are left to other handlers.
 * All other responses are parsed as GraphQL responses; if that fails, the body is parsed as the
 * traditional service error format instead.
 */
internal fun <OUT> graphQlHandler(
    transaction: ServiceTransaction,
    builtIn: Converter,
    customConverter: Converter?,
    type: Type
) = object : ResponseHandler<ResponseWithRegion<GraphQlResponse<OUT>>> {
    override fun canHandle(response: Response): Boolean {
        return if (response.isSuccessful) {
            true
        } else {
            // peekBody copies at most 2048 bytes without consuming the body that handle reads
            // later. A longer error body is truncated, so it may fail to parse and fall to this
            // handler.
            val buffer = response.peekBody(2048L)
            !isServiceErrorParsable(builtIn, buffer.source())
        }
    }

    override fun handle(response: Response): ResponseWithRegion<GraphQlResponse<OUT>> {
        return response.use {
            // checkNotNull throws IllegalStateException for a null body before any parsing, and
            // response.use still closes the response.
            checkNotNull(it.body) { "The request returned a null body" }

            if (it.isSuccessful) {
                val source = it.body!!.source()
                try {
                    parseGraphQl<OUT>(
                        transaction,
                        customConverter ?: builtIn,
                        it.code,
                        source,
                        type
                    )
                        .let { response ->
                            ResponseWithRegion(
                                response,
                                it.headers["x-bamtech-region"]
                            )
                        }
                } catch (e: Throwable) {
                    throw parseStandardServiceError(transaction, builtIn, it.code, source, e)
                }
            } else {
                // The failed body is read once into a string and copied into a fresh Buffer. This
                // lets the fallback error parse start again from the first byte after the GraphQL
                // parse has consumed it.
                val data = it.body!!.string()
                val buffer = Buffer().also { buffer ->
                    buffer.write(data.toByteArray())
                }

                try {
                    val response = parseGraphQl<OUT>(
                        transaction,
                        customConverter ?: builtIn,
                        it.code,
                        buffer,
                        type
                    )
                    ResponseWithRegion(
                        response,
                        it.headers["x-bamtech-region"]
                    )
                } catch (e: Throwable) {
                    // The buffer is refilled with the original bytes; without this, the
                    // service-error parse would read an empty or partly read buffer.
                    buffer.clear()
                    buffer.write(data.toByteArray())
                    throw parseStandardServiceError(transaction, builtIn, it.code, buffer, e)
                }
            }
        }
    }
}

@PublishedApi
internal fun <OUT> parseGraphQl(
    transaction: ServiceTransaction,
    converter: Converter,
    code: Int,
    bufferedSource: BufferedSource,
    type: Type
) = converter.deserialize<GraphQlResponse<OUT>>(bufferedSource, type)
    .apply {
        // Errors reported in the body become a ServiceException; each error's code comes from its "extensions" field
        if (data == null && errors.isNotEmpty()) {
            throw ServiceException.create(
                code,
                transaction.id,
                errors.map { GraphQlErrorReason(it.extensions?.code ?: "graphql-error", it.message, it.locations, it.path) }
            )
        }

        // With no data and no errors, error() throws IllegalStateException, which
        // parseStandardServiceError rethrows instead of reading the body as a service error.
        if (data == null) {
            error("The request completed successfully but the data field is null")
        }
    }

@PublishedApi
internal fun parseStandardServiceError(
    transaction: ServiceTransaction,
    converter: Converter,
    code: Int,
    bufferedSource: BufferedSource,
    t: Throwable
): Throwable {
    // ServiceException and IllegalStateException, including those raised by parseGraphQl's own
    // checks, are rethrown unchanged. Every path of this function throws, so the Throwable return
    // type is never produced.
    if (t is ServiceException) {
        throw t
    } else if (t is IllegalStateException) {
        throw t
    }

    transaction.log(ExceptionEvent("GraphQlDeserializationFailed", t))
    val errorsResponse = try {
        converter.deserialize<ServiceErrorsResponse>(bufferedSource, ServiceErrorsResponse::class.java)
    } catch (t: Throwable) {
        transaction.log(ExceptionEvent("ServiceErrorsResponseDeserializationFailed", t))
        // When the body is not a service error either, two unexpectedError entries are made: the
        // parse exception text and the source's toString, each cut to 140 characters.
        ServiceErrorsResponse(
            listOf(
                ServiceError("unexpectedError", t.toString().take(140)),
                ServiceError("unexpectedError", bufferedSource.toString().take(140))
            )
        )
    }
    // The original GraphQL parse failure, not the error-format failure, is kept as the cause.
    throw ServiceException.create(
        code,
        transaction.id,
        errorsResponse.errors,
        t
    )
}

@PublishedApi
internal fun isServiceErrorParsable(converter: Converter, bufferedSource: BufferedSource) =
    try {
        // Gives true only for a parse that succeeds with a non-empty errors list; an empty list or
        // any thrown exception gives false.
        converter.deserialize<ServiceErrorsResponse>(bufferedSource, ServiceErrorsResponse::class.java).errors.isNotEmpty()
    } catch (t: Throwable) {
        false
    }
