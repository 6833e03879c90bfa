package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Qualifier that tells apart the DustBuffer event buffer binding when injecting.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DustBuffer
