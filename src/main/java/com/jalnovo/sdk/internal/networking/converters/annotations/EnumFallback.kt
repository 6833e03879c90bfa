package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Used to define the fallback case for an enumeration so
 * that we can provide open-ended json conversion.
 *
 * If a value is deserialized, but not found in the enum,
 * the fallback value will be used.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class EnumFallback
