package com.jalnovo.sdk.internal.networking.converters.annotations

import javax.inject.Qualifier

/**
 * QOEEventConverter
 *
 * Used for qualifying QOE Converters that must be used to use QOEEvents
 */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class QOEEventConverter
