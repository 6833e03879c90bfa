package com.jalnovo.sdk.internal.media.drm

import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.NetworkConfigurationProvider
import com.jalnovo.sdk.internal.configuration.Services
import com.jalnovo.sdk.internal.configuration.WIDEVINE_CAPABILITY
import com.jalnovo.sdk.internal.configuration.WIDEVINE_CHECK_OFFLINE_LICENSE
import com.jalnovo.sdk.internal.configuration.WIDEVINE_RELEASE_OFFLINE_LICENSE
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.networking.converters.annotations.QOSBuffer
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.asBlockingRequest
import com.jalnovo.sdk.internal.service.blockingResponseTransformer
import com.jalnovo.sdk.internal.service.executeWithDust
import com.jalnovo.sdk.internal.service.responseHandler
import com.jalnovo.sdk.internal.telemetry.EventBuffer
import com.jalnovo.sdk.internal.telemetry.dust.BaseDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.media.adapters.QOSPlaybackEventListener
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.media.drm.CapabilityResponse
import com.jalnovo.sdk.media.drm.DrmProvider
import com.jalnovo.sdk.plugin.ExtensionInstanceProvider
import com.jalnovo.sdk.session.RenewSessionTransformers
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalvivik.core.networking.link
import com.google.common.base.Optional
import io.reactivex.Single
import javax.inject.Inject
import okhttp3.Response

/** The dust event of downloading a new offline Widevine license. */
private const val WIDEVINE_OFFLINE_LICENSE = "urn:bamtech:dust:bamsdk:service:drm:widevineOfflineLicense"

/** Picks the configured Widevine license link; its access token template stays unfilled here. */
internal object ServiceLinkSelector : (Services) -> Link {
    override fun invoke(services: Services): Link = services.drm.client.getLink("widevineLicense", "drm")
}

/**
 * Widevine DRM: the stream quality the account's token allows on this device, the license link
 * the player posts its key requests to, and offline licenses (download, check, release).
 */
open class DefaultWidevineDrmProvider @Inject constructor(
    internal val provider: NetworkConfigurationProvider,
    protected val configurationProvider: ConfigurationProvider,
    internal val converters: ConverterProvider,
    internal val accessTokenProvider: AccessTokenProvider,
    @QOSBuffer internal val eventBuffer: EventBuffer,
    internal val baseDustData: BaseDustClientData,
    internal val qosNetworkHelper: QOSNetworkHelper,
    internal val renewSessionTransformers: RenewSessionTransformers,
    internal val extensionInstanceProvider: ExtensionInstanceProvider,
    internal val drmRequestGenerator: DrmRequestGenerator,
    internal val qosPlaybackEventListener: Optional<QOSPlaybackEventListener>
) : DrmProvider {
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

    /**
     * The license link with the session's access token: [url] (the payload's license url) when
     * given, else the drm endpoint named [drmEndpoint] when the configuration has it, else the
     * configured Widevine license link.
     */
    open fun getWidevineLicenseLink(
        transaction: ServiceTransaction,
        url: String?,
        drmEndpoint: String?
    ): Single<Link> {
        val unfilled = if (!url.isNullOrEmpty()) {
            Single.just(link { href(url).method("POST") })
        } else {
            configurationProvider.getServiceLink(transaction) { services ->
                if (drmEndpoint != null && services.drm.client.containsKey(drmEndpoint)) {
                    services.drm.client.getLink(drmEndpoint, "drm")
                } else {
                    ServiceLinkSelector(services)
                }
            }
        }
        return unfilled.flatMap { link -> accessTokenProvider.getAccessToken(transaction).map(GetLicenseLinkTokenFunction(link)) }
    }

    /** Posts the key request [requestData] to the offline license link and emits the license. */
    fun downloadNewOfflineLicense(
        transaction: ServiceTransaction,
        requestData: ByteArray,
        mediaId: String?,
        reason: String?
    ): Single<ByteArray> =
        configurationProvider.getServiceLink(transaction, GetWidevineOfflineLicenseLinkSelector)
            .flatMap { link -> accessTokenProvider.getAccessToken(transaction).map(GetWidevineOfflineLicenseLinkTokenizer(link)) }
            .flatMap(DownloadNewOfflineLicenseFunction(transaction, this, requestData, WIDEVINE_OFFLINE_LICENSE, mediaId, reason))

    /** Posts [requestData] to the offline license renew link; null when the license still stands (204). */
    fun checkOfflineLicense(
        transaction: ServiceTransaction,
        requestData: ByteArray,
        mediaId: String,
        reason: String
    ): Single<ByteArray?> =
        configurationProvider.getServiceLink(transaction, GetWidevineOfflineLicenseRenewLinkSelector)
            .flatMap { link -> accessTokenProvider.getAccessToken(transaction).map(GetWidevineOfflineLicenseRenewLinkTokenizer(link)) }
            .flatMap(CheckOfflineLicenseFunction(transaction, this, requestData, mediaId, reason))

    /** Posts the release request [requestData] to the offline license renew link. */
    fun releaseOfflineLicense(
        transaction: ServiceTransaction,
        requestData: ByteArray,
        mediaId: String,
        reason: String
    ): Single<ByteArray> =
        configurationProvider.getServiceLink(transaction, GetWidevineOfflineLicenseRenewLinkSelector)
            .flatMap { link -> accessTokenProvider.getAccessToken(transaction).map(ReleaseWidevineOfflineLicenseTokenizer(link)) }
            .flatMap(ReleaseWidevineOfflineLicenseMapper(transaction, this, requestData, mediaId, reason))

    /** A 204 (No Content) answer to a license check: the license stands, no new one is sent. */
    class LicenseCheck204Handler : ResponseHandler<ByteArray?> {
        override fun canHandle(response: Response): Boolean = response.code == 204

        override fun handle(response: Response): ByteArray? = null
    }
}
