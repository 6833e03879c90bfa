package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * Qualifier that tells apart the SDK's User-Agent string when injecting.
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class UserAgent
