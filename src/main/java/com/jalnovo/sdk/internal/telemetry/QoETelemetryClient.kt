/*
 * Configures DefaultTelemetryClient for QoE events with selectors for the single and batch QoE
 * endpoints and the handler qoeHandler builds from the same converters.
 */
package com.jalnovo.sdk.internal.telemetry

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider

import javax.inject.Inject

class QoETelemetryClient @Inject constructor(
    configurationProvider: ConfigurationProvider,
    converters: ConverterProvider
) : DefaultTelemetryClient(
    configurationProvider,
    converters,
    // selectors for the QoE event endpoints
    { it.postQoeEvent },
    { it.postQoeEventBatch },
    qoeHandler(converters)
)
