package com.jalnovo.sdk.internal.networking

import javax.inject.Qualifier

/** Qualifies the OkHttp builder of the SDK's service calls. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class DefaultOkHttpBuilder

/** Qualifies the OkHttp builder of media (segment, licence) requests. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class MediaOkHttpBuilder
