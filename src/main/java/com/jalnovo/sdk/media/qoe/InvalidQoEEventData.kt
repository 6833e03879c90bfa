package com.jalnovo.sdk.media.qoe

/** Thrown for a QoE event data type that has no telemetry event type. */
class InvalidQoEEventData(message: String) : IllegalArgumentException(message)
