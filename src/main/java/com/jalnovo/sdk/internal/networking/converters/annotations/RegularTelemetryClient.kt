package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Associates the Telemetry Client
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RegularTelemetryClient
