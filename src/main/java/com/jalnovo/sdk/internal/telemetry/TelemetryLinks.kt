package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.handlers.ResponseHandler
import javax.inject.Qualifier

/** Qualifies the converter of stream samples. */
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class StreamSampleConverter

/** The telemetry links, by the event kind they post. */
object LinkProvider {
    fun getTelemetryPostEventsLink(services: Services): Link = services.telemetry.getTelemetryPostEventsLink
}

/** QoE events go to their own telemetry endpoints. */
val Services.postQoeEvent: Link
    get() = telemetry.client.getLink("postQoeEvent", "telemetry")

val Services.postQoeEventBatch: Link
    get() = telemetry.client.getLink("postQoeEventBatch", "telemetry")

/** QoE posts are answered like other telemetry posts. */
fun qoeHandler(converters: ConverterProvider): ResponseHandler<ValidatedTelemetryResponse> = createValidationResponseHandler()
