/*
 * Builds the response handlers used by telemetry requests and parses the body of a validation
 * reply. The telemetry handler reads the request id and reply-after headers into a
 * TelemetryResponse, returns it on a 2xx reply, and otherwise throws TelemetryClientException with
 * a retry flag and a ServiceException. The validation handler reads the same headers and fills its
 * result list only from a 400 JSON body, using parseValidationResponseBody. That parser streams a
 * JSON array of objects with Moshi's JsonReader and matches keys against two precomputed name
 * option sets.
 */
@file:JvmName("TelemetryClientKt")

package com.jalnovo.sdk.internal.telemetry

import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceError
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.deserializeError
import com.jalnovo.sdk.service.ServiceException
import com.squareup.moshi.JsonReader
import kotlin.io.use
import okhttp3.Response
import okio.BufferedSource

fun createTelemetryResponseHandler(
    transaction: ServiceTransaction,
    converters: ConverterProvider,
): ResponseHandler<TelemetryResponse> = object : ResponseHandler<TelemetryResponse> {
    // It accepts every response, so when it is the only handler, it decides the outcome of every
    // reply.
    override fun canHandle(response: Response) = true
    override fun handle(response: Response): TelemetryResponse {
        // This is built before the status check so success and failure report the same id and
        // reply-after; a non-numeric reply-after header makes toLong throw NumberFormatException.
        val result = TelemetryResponse(
            response.headers.get("X-Request-ID"),
            response.headers.get("x-mlbam-reply-after")?.toLong()
        )

        val statusCode = response.code
        // Only client errors set the retry flag: 429 gives true, while 503 or a 3xx gives false.
        val shouldRetry = statusCode in 400..499

        if (response.isSuccessful) {
            return result
        }

        // A copy of the response body is kept so it can still be used as the error
        // message when the body can't be deserialized into service errors
        val rawBody = response.peekBody(0x80000L)
        // peekBody copies at most 0x80000 bytes, so a longer body is cut short in the fallback
        // message, while deserializeError still gets the unconsumed response.
        val error = deserializeError(converters.identity, response)

        // When deserializeError yields null or an empty list, a single ServiceError of kind
        // "error" holds the raw text; the else branch runs only with a non-empty list, so error!!
        // does not throw there.
        val exception = if (error?.errors.isNullOrEmpty()) {
            ServiceException.create(
                response.code,
                transaction.id,
                listOf(
                    ServiceError("error", rawBody.string())
                )
            )
        } else {
            ServiceException.create(
                response.code,
                transaction.id,
                error!!.errors,
            )
        }
        // Wrapping keeps the request id and reply-after available to callers even when the call
        // fails.
        throw TelemetryClientException(
            result,
            shouldRetry,
            exception
        )
    }
}

fun createValidationResponseHandler(): ResponseHandler<ValidatedTelemetryResponse> =
    object : ResponseHandler<ValidatedTelemetryResponse> {
        override fun canHandle(response: Response) = true
        override fun handle(response: Response): ValidatedTelemetryResponse {
            // The content type must equal "application/json" exactly, so a 400 labelled
            // "application/json; charset=utf-8" yields an empty list, as does any other status or
            // a missing body.
            val result = response.body
                ?.source()
                ?.let { responseBody ->
                    if (response.code == 400 &&
                        "application/json" == response.header("content-type")
                    ) {
                        parseValidationResponseBody(responseBody)
                    } else {
                        null
                    }
                } ?: emptyList() // If the response body is null, we can still map out into an empty result

            return ValidatedTelemetryResponse(
                response.headers.get("X-Request-ID"),
                response.headers.get("x-mlbam-reply-after")?.toLong(),
                result
            )
        }
    }

/**
 * Expects a top-level array of objects and gives one ValidationResult per object; missing keys
 * leave type as other and the rest null, while unexpected structure makes the reader throw.
 */
fun parseValidationResponseBody(data: BufferedSource): List<ValidationResult> =
    JsonReader.of(data).use { reader ->
        buildList {
            reader.beginArray()
            while (reader.hasNext()) {
                var type: ValidationResultType = ValidationResultType.other
                var errorMsg: String? = null
                var errorType: String? = null
                var field: String? = null
                var error: ValidationError? = null

                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.selectName(validationResultReaderOptions)) {
                        // "errors" may hold any JSON value, which is read generically and turned
                        // into a string, so a JSON null becomes the text "null".
                        0 -> field = "${reader.readJsonValue()}"
                        1 -> errorMsg = reader.nextString()
                        // Both "receivedType" and "type" write errorType, so whichever comes later
                        // in the object wins.
                        2, 3 -> errorType = reader.nextString()
                        4 -> type = ValidationResultType.fromString(reader.nextString())
                        // Any exception while reading the nested "error" object is swallowed, and
                        // error keeps its earlier value, which is null unless an earlier "error"
                        // key in the same object set it.
                        5 -> {
                            try {
                                var msg: String? = null
                                var eType: ValidationResultType? = null
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    // Within the nested object, "errorMsg" fills msg, "_type"
                                    // fills eType, and every other key is skipped.
                                    when (reader.selectName(validationErrorReaderOptions)) {
                                        0 -> msg = reader.nextString()
                                        1 -> eType = ValidationResultType.fromString(reader.nextString())
                                        else -> reader.skipValue()
                                    }
                                }
                                reader.endObject()
                                error = ValidationError(msg, eType)
                            } catch (e: Exception) {
                                Unit
                            }
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // Results are appended in array order, so the list matches the order of objects in
                // the body.
                add(
                    ValidationResult(
                        type, errorMsg, errorType, field, error
                    )
                )
            }
            reader.endArray()
        }
    }.toList()

/**
 * The position of each name is the index matched in the when above, 0 for "errors" through 5 for
 * "error"; reordering these names changes which variable each key fills.
 */
private val validationResultReaderOptions = JsonReader.Options.of(
    "errors", "message", "receivedType", "type", "_type", "error"
)

/**
 * Index 0 is "errorMsg" and 1 is "_type", which must match the nested when.
 */
private val validationErrorReaderOptions = JsonReader.Options.of("errorMsg", "_type")
