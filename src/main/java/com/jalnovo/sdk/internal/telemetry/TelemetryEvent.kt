package com.jalnovo.sdk.internal.telemetry

/** What the client reports in a telemetry event; [event] names it. */
interface TelemetryClientPayload {
    val event: String
}

/**
 * One telemetry event: the statistics of the service call it concerns ([server], if any) and
 * the client's own report.
 */
open class TelemetryEvent<SERVER, CLIENT>(
    val server: SERVER?,
    val client: CLIENT
)
