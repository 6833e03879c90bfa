package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Qualifier that tells apart the QOSBuffer event buffer binding when injecting.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class QOSBuffer
