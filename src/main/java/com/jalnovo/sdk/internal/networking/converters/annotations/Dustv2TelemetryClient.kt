package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Associates the Dust V2 telemetry client
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dustv2TelemetryClient
