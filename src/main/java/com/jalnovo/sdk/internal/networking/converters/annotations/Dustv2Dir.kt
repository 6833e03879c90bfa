package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Used for storing Dust V2 files
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class Dustv2Dir
