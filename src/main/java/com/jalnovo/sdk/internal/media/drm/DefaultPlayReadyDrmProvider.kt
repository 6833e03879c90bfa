package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.networking.converters.annotations.QOSBuffer
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.media.drm.DrmProvider
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import javax.inject.Inject

/**
 * PlayReady DRM: what its license fetcher, provisioning and link resolver read (configuration,
 * converters, the QoS buffer and network helper).
 */
class DefaultPlayReadyDrmProvider @Inject constructor(
    internal val configurationProvider: ConfigurationProvider,
    internal val converters: ConverterProvider,
    @QOSBuffer internal val eventBuffer: EventBuffer,
    internal val baseDustData: BaseDustClientData,
    internal val qosNetworkHelper: QOSNetworkHelper,
    internal val extensionInstanceProvider: ExtensionInstanceProvider
) : DrmProvider {
    companion object {
        /** The PlayReady key of the drm client's licenseEndpoints. */
        const val PLAYREADY = "PLAYREADY"
    }
}
