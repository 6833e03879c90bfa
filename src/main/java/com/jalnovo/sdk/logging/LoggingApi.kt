package com.jalnovo.sdk.logging

import com.jalnovo.sdk.internal.telemetry.dust.CustomDustEvent
import io.reactivex.Completable

/**
 * The logging api allows the implementation of a more fine grain control of the Dust logs.
 */
interface LoggingApi {
    /**
     * Log a [CustomDustEvent] to the Dust logging client.
     *
     * @param dustEvent The event that will be logged.
     */
    fun logAsync(dustEvent: CustomDustEvent): Completable

    /**
     * Registers the [id] for the key [forProvider].
     *
     * The registry holds a collection of correlation ids.
     */
    fun registerCorrelationId(id: String, forProvider: String)

    /**
     * Removes the correlation id for the key [forProvider].
     */
    fun deregisterCorrelationId(forProvider: String)

    /**
     * Sets the [AnalyticsProvider].
     */
    fun setAnalyticsProvider(analyticsProvider: AnalyticsProvider)

    /**
     * Returns the [AnalyticsProvider] that was set, if any.
     */
    fun getAnalyticsProvider(): AnalyticsProvider?
}
