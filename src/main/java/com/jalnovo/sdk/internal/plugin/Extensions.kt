package com.jalnovo.sdk.internal.plugin

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.sockets.SocketManager
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.logging.LoggingApi
import com.jalnovo.sdk.plugin.Extension
import javax.inject.Provider

/** The telemetry buffers and the socket manager of an SDK instance, as extensions. */
class QOSEventBufferExtension(val instance: EventBuffer) : Extension

class QOEEventBufferExtension(val instance: EventBuffer) : Extension

class GlimpseEventBufferExtension(val instance: EventBuffer) : Extension

class SocketManagerExtension(val instance: SocketManager) : Extension

class LoggingApiExtension(val instance: LoggingApi) : Extension

/** Settings read from the configuration that other parts ask for. */
class SdkConfigExtension(
    private val configurationProvider: ConfigurationProvider,
    private val transactionProvider: Provider<ServiceTransaction>
) : Extension {
    /** Whether dust events go over the edge socket. */
    val isEventsAtEdgeEnabled: Boolean
        get() = configurationProvider.getServiceConfigurationBlockingNoDust(transactionProvider.get()) { it.telemetry }
            .extras.isEventsAtEdgeEnabled
}
