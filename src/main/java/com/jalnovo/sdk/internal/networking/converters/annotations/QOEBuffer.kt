package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Used for choosing the implementation of BatchingDataBuffer
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class QOEBuffer
