package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.service.ServiceTransaction
import io.reactivex.Single

/** Posts telemetry events to the telemetry service, or has them validated there. */
interface TelemetryClient {
    fun postEvents(transaction: ServiceTransaction, headers: Map<String, String>, events: List<TelemetryEvent<*, *>>, useProxy: Boolean): Single<TelemetryResponse>

    fun postEvents(transaction: ServiceTransaction, headers: Map<String, String>, json: String, useProxy: Boolean): Single<TelemetryResponse>

    fun validateDustEvents(transaction: ServiceTransaction, headers: Map<String, String>, events: List<TelemetryEvent<*, *>>): Single<TelemetryResponse>

    fun validateDustEvents(transaction: ServiceTransaction, headers: Map<String, String>, json: String): Single<TelemetryResponse>
}

/** What the telemetry service answered: its request id and how long to wait before the next post (seconds). */
open class TelemetryResponse(
    val requestId: String?,
    val replyAfter: Long?
)

/** A validation answer: one [ValidationResult] per problem found. */
class ValidatedTelemetryResponse(
    requestId: String?,
    replyAfter: Long?,
    val result: List<ValidationResult>
) : TelemetryResponse(requestId, replyAfter)

/** One problem the validation found in an event. */
data class ValidationResult(
    val type: ValidationResultType,
    val errorMsg: String?,
    val errorType: String?,
    val field: String?,
    val error: ValidationError?
)

data class ValidationError(
    val errorMsg: String?,
    val type: ValidationResultType?
)

enum class ValidationResultType {
    validation, schema, other;

    companion object {
        fun fromString(value: String): ValidationResultType = values().firstOrNull { it.name == value } ?: other
    }
}

/** A telemetry post the service refused; [shouldRetry] for 4xx answers. */
class TelemetryClientException(
    val response: TelemetryResponse,
    val shouldRetry: Boolean,
    cause: Throwable
) : Exception(cause)
