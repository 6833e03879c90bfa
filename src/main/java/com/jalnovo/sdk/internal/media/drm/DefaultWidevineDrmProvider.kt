package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.WIDEVINE_CAPABILITY
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.asBlockingRequest
import com.jalnovo.sdk.internal.service.blockingResponseTransformer
import com.jalnovo.sdk.internal.service.executeWithDust
import com.jalnovo.sdk.internal.service.responseHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.media.drm.CapabilityResponse
import io.reactivex.Single
import javax.inject.Inject

/** Widevine DRM: the stream quality the account's token allows on this device. */
open class DefaultWidevineDrmProvider @Inject constructor(
    protected val configurationProvider: ConfigurationProvider,
    private val converters: ConverterProvider
) {
    /** Asks the DRM service for the capability of [accessToken]. */
    open fun getCapability(transaction: ServiceTransaction, accessToken: String): Single<Capability> =
        configurationProvider.getServiceConfiguration(transaction, GetCapabilityDrmConfigFunction)
            .map { drm ->
                val link = drm.getWidevineCapability.updateTemplates(mapOf("{accessToken}" to accessToken))
                executeWithDust(
                    link.asBlockingRequest(
                        transaction.client,
                        blockingResponseTransformer(transaction, responseHandler<CapabilityResponse>(converters.moshiIdentityConverter))
                    ),
                    transaction,
                    Dust.Events.WIDEVINE_CAPABILITY
                )
            }
            .map(GetCapabilityFromResponseFunction)
}
