package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Associates the storage of Dust V2 files to the telemetry client
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dustv2Storage
