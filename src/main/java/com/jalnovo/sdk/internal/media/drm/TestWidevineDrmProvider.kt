/*
 * A variant of the default Widevine provider whose capability lookup always fails and whose
 * license link can carry a fixed auth value read from properties. When the mediaTestDrmAuth
 * property is present and not blank, the link comes from the configuration's service link, and its
 * {accessToken} template is filled with that value. Otherwise the parent's license-link logic is
 * used unchanged. properties must be assigned before getWidevineLicenseLink is called.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.NetworkConfigurationProvider
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.networking.converters.annotations.QOSBuffer
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.media.adapters.QOSPlaybackEventListener
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.session.RenewSessionTransformers
import com.google.common.base.Optional
import io.reactivex.Single
import java.util.Properties
import javax.inject.Inject

class TestWidevineDrmProvider @Inject constructor(
    provider: NetworkConfigurationProvider,
    configurationProvider: ConfigurationProvider,
    converters: ConverterProvider,
    accessTokenProvider: AccessTokenProvider,
    @QOSBuffer eventBuffer: EventBuffer,
    baseDustData: BaseDustClientData,
    qosNetworkHelper: QOSNetworkHelper,
    renewSessionTransformers: RenewSessionTransformers,
    extensionInstanceProvider: ExtensionInstanceProvider,
    drmRequestGenerator: DrmRequestGenerator,
    qosPlaybackEventListener: Optional<QOSPlaybackEventListener>
) : DefaultWidevineDrmProvider(
    provider,
    configurationProvider,
    converters,
    accessTokenProvider,
    eventBuffer,
    baseDustData,
    qosNetworkHelper,
    renewSessionTransformers,
    extensionInstanceProvider,
    drmRequestGenerator,
    qosPlaybackEventListener
) {
    /**
     * This is lateinit, so reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var properties: Properties

    override fun getCapability(transaction: ServiceTransaction, accessToken: String): Single<Capability> {
        // The error is emitted through the Single rather than thrown, so callers receive it in
        // onError.
        return Single.error(NotImplementedError())
    }

    override fun getWidevineLicenseLink(
        transaction: ServiceTransaction,
        url: String?,
        drmEndpoint: String?
    ): Single<Link> {

        // getProperty returns null when the key is absent, and that case is handled below the same
        // as a blank value.
        val authHeader = properties.getProperty("mediaTestDrmAuth")

        return if (authHeader.isNullOrBlank()) {
            // The url and drmEndpoint arguments are used only in this branch. The other branch
            // ignores them.
            super.getWidevineLicenseLink(transaction, url, drmEndpoint)
        } else {
            configurationProvider.getServiceLink(transaction, ServiceLinkSelector)
                .flatMap(AuthHeaderLinkMapper(authHeader))
        }
    }
}
