package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Used to choose an implementation of BatchingDataBuffer for DustV2
 *
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dustv2Buffer
