/*
 * Moshi-annotated models for reading back logged events and results of the telemetry validation
 * service. Every field of a validation result defaults to null, so any may be absent from the
 * JSON. Results nest through their failures and successes lists, so one answer can form a tree of
 * results.
 */
package com.jalnovo.sdk.internal.telemetry

import com.squareup.moshi.JsonClass

/** A logged event as read back: its client part. */
@JsonClass(generateAdapter = true)
data class ParsedLogEvent(val client: ParsedLogClient)

/**
 * Only the event name of a logged event's client part is read; other keys of that object are
 * skipped.
 */
@JsonClass(generateAdapter = true)
data class ParsedLogClient(val event: String)

/** A result of the telemetry validation service. */
@JsonClass(generateAdapter = true)
data class HoraValidationResult(
    val countErrors: Int? = null,
    val countErrorsRelative: Double? = null,
    val countSuccess: Int? = null,
    val description: String? = null,
    val failures: List<HoraValidationResult>? = null,
    val httpMessage: String? = null,
    val httpStatus: Int? = null,
    val name: String? = null,
    val result: String? = null,
    val sha: String? = null,
    val source: String? = null,
    val successes: List<HoraValidationResult>? = null,
    val validationManifest: HoraValidationManifest? = null,
    val validationMessage: Any? = null,
    val entityRefValue: String? = null
)

/** Which schema a validation used. */
@JsonClass(generateAdapter = true)
data class HoraValidationManifest(val name: String? = null, val version: String? = null)
