/*
 * Fetches online media data over blocking HTTP calls: playback payloads, playheads, raw key bytes
 * for the silk DRM endpoint, and BIF thumbnail manifests and files. Every call resolves a
 * configured Link through the ConfigurationProvider, fills its templates from a token map, wraps
 * it as a blocking request with a response handler, and runs it through executeWithDust under a
 * named Dust event. The media item path derives a playback scenario and selection attributes with
 * PbsGenerator, picks a DRM scheme UUID, and posts the selection body to the V5 or the regular
 * payload endpoint depending on the asset insertion strategy. A QoS callback built for each fetch
 * shares one QOSEventListener with the request, so timing and IP data gathered during the call
 * feed the ServerRequest and the payload-fetched and startup events sent afterwards.
 */
package com.jalnovo.sdk.internal.media

import com.jalvivik.core.logging.LogLevel
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.OptionalHeader
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.BifThumbnailSet
import com.jalnovo.sdk.MediaThumbnailLink
import com.jalnovo.sdk.Presentation
import com.jalnovo.sdk.ThumbnailManifest
import com.jalnovo.sdk.ThumbnailResolution
import com.jalnovo.sdk.error.ErrorManager
import com.jalnovo.sdk.internal.configuration.BIF_THUMBNAIL
import com.jalnovo.sdk.internal.configuration.BIF_THUMBNAILS
import com.jalnovo.sdk.internal.configuration.ConfigurationProvider
import com.jalnovo.sdk.internal.configuration.MEDIA_GET_PLAYHEAD
import com.jalnovo.sdk.internal.configuration.MEDIA_PAYLOAD
import com.jalnovo.sdk.internal.configuration.MediaServiceConfiguration
import com.jalnovo.sdk.internal.configuration.PlaylistType
import com.jalnovo.sdk.internal.media.qos.QOSEventListener
import com.jalnovo.sdk.internal.media.qos.blockingQosTransformer
import com.jalnovo.sdk.internal.networking.ConverterProvider
import com.jalnovo.sdk.internal.networking.converters.annotations.PlaylistResponseConverter
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.asBlockingRequest
import com.jalnovo.sdk.internal.service.blockingResponseTransformer
import com.jalnovo.sdk.internal.service.executeWithDust
import com.jalnovo.sdk.internal.service.fileResponseHandler
import com.jalnovo.sdk.internal.service.responseHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.internal.token.AccessTokenProvider
import com.jalnovo.sdk.ktx.getHostWithScheme
import com.jalnovo.sdk.ktx.getPathWithQueryParams
import com.jalnovo.sdk.media.AssetInsertionStrategy
import com.jalnovo.sdk.media.FetchStatus
import com.jalnovo.sdk.media.MediaAnalyticsKey
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaFetchError
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.MediaPayloadFetchedEventData
import com.jalnovo.sdk.media.MediaPlaybackSelectionPayload
import com.jalnovo.sdk.media.MediaPlayhead
import com.jalnovo.sdk.media.MediaPlayheadBuilder
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.QOSNetworkHelper
import com.jalnovo.sdk.media.ServerRequest
import com.jalnovo.sdk.media.drm.Capability
import com.jalnovo.sdk.media.drm.DUST_DRM_SILK_KEY
import com.jalnovo.sdk.media.drm.DrmType
import com.jalnovo.sdk.media.qoe.dispatchQoXEventWhenAllowed
import com.jalnovo.sdk.service.NotFoundException
import com.jalnovo.sdk.service.ServiceException

import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.UUID

import javax.inject.Inject

import okhttp3.Request
import okhttp3.Response

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Serves both MediaClientBlocking and SilkDrmClientBlocking from one set of injected
 * collaborators; playlistConverter is the converter qualified by PlaylistResponseConverter and is
 * used only to decode media payloads.
 */
class DefaultOnlineMediaClientBlocking @Inject constructor(
    private val configurationProvider: ConfigurationProvider,
    internal val converters: ConverterProvider,
    private val tokenProvider: AccessTokenProvider,
    private val pbsGenerator: PbsGenerator,
    internal val defaultQosPlaybackEventListener: DefaultQOSPlaybackEventListener,
    internal val qosNetworkHelper: QOSNetworkHelper,
    private val drmCapabilityProvider: DrmCapabilityProvider,
    private val errorManager: ErrorManager,
    @param:PlaylistResponseConverter private val playlistConverter: Converter
) : MediaClientBlocking, SilkDrmClientBlocking {
    /**
     * Asks the DRM capability provider first, then fetches and wraps the payload; the call blocks
     * on the access token and capability lookups before any network request for the payload
     * starts.
     */
    @Throws(IOException::class)
    override fun getMediaItem(
        transaction: ServiceTransaction,
        descriptor: MediaDescriptor,
        playbackContext: PlaybackContext?
    ): MediaItem? {
        return getVerifiedMediaItem(transaction, descriptor, playbackContext, isL1Allowed(transaction))
    }

    /**
     * Reads the media service configuration for this transaction and lets PbsGenerator turn it and
     * the descriptor into the scenario string that later fills the {scenario} template.
     */
    override fun derivePlaybackScenario(
        transaction: ServiceTransaction,
        descriptor: MediaDescriptor
    ): String {
        val serviceBlocking =
            configurationProvider.getServiceBlocking(transaction) { it.media }
        return pbsGenerator.generateScenario(descriptor, serviceBlocking)
    }

    /**
     * Returns an unbuilt builder so callers can add fields such as the playback session id before
     * serializing it as the payload request body.
     */
    override fun derivePlaybackSelectionAttributes(
        transaction: ServiceTransaction,
        mediaDescriptor: MediaDescriptor
    ): MediaPlaybackSelectionPayload.Builder {
        val serviceBlocking =
            configurationProvider.getServiceBlocking(transaction) { it.media }
        val isL1Allowed = isL1Allowed(transaction)
        return pbsGenerator.generatePlaybackSelectionAttributes(
            mediaDescriptor,
            serviceBlocking,
            isL1Allowed
        )
    }

    /**
     * Resolves the getPlayhead endpoint, substitutes the caller's tokens, and builds the
     * MediaPlayhead from the builder that playheadResponseHandler returns.
     */
    @Throws(IOException::class)
    override fun getPlayhead(
        transaction: ServiceTransaction,
        tokenMap: Map<String, String>,
        profileId: String
    ): MediaPlayhead? {
        // Templates must be filled before asBlockingRequest, because the request is created from
        // the link as it stands at that point.
        val link = configurationProvider.getServiceLinkBlocking(transaction) {
            it.media.client.endpoints.getPlayhead
        }.updateTemplates(tokenMap)
        return executeWithDust(
            link.asBlockingRequest(
                transaction.client,
                blockingResponseTransformer(transaction, playheadResponseHandler())
            ),
            transaction,
            Dust.Events.MEDIA_GET_PLAYHEAD
        ).build()
    }

    /**
     * Fetches key material from the drm.silkKey endpoint; the optional url is passed to
     * updateTemplates alongside the token map, and the body comes back as raw bytes from
     * mediaKeyResponseHandler.
     */
    @Throws(IOException::class)
    override fun getMediaKey(
        transaction: ServiceTransaction,
        tokenMap: Map<String, String>,
        url: String?
    ): ByteArray {
        val link = configurationProvider.getServiceLinkBlocking(transaction) {
            it.drm.silkKey
        }.updateTemplates(tokenMap, url)
        return executeWithDust(
            link.asBlockingRequest(
                transaction.client,
                blockingResponseTransformer(transaction, mediaKeyResponseHandler())
            ),
            transaction,
            Dust.Events.DUST_DRM_SILK_KEY
        )
    }

    /**
     * Builds the request from the configured getBifThumbnails link but takes href, method and
     * headers from the thumbnail link supplied by the caller, then returns the bifs list of the
     * decoded ThumbnailManifest.
     */
    @Throws(IOException::class)
    override fun getBifThumbnails(
        transaction: ServiceTransaction,
        thumbnailLink: MediaThumbnailLink,
        resolution: ThumbnailResolution,
        tokenMap: Map<String, String>
    ): List<BifThumbnailSet>? {
        val bifThumbnailLink =
            configurationProvider.getServiceLinkBlocking(transaction) {
                it.media.client.endpoints.getBifThumbnails
            }
        // When the thumbnail link has no href, no request is sent and the method returns null.
        return thumbnailLink.href?.let { href ->
            val link = bifThumbnailLink.toLinkBuilder().apply {
                //override template "href"
                href(href)
                //pass through the returned method
                method(thumbnailLink.method)
                //add in the resolution as a query parameter
                queryParams { put("resolution", resolution.name) }
            }.build()
                .withHeaders(thumbnailLink.headers ?: emptyMap())
                .updateTemplates(tokenMap)
            // A 404 is turned into NotFoundException by thumbnailErrorResponseHandler instead of
            // reaching the success handler, so a missing manifest surfaces as that exception
            // rather than as null.
            executeWithDust(
                link.asBlockingRequest(
                    transaction.client,
                    blockingResponseTransformer(
                        transaction,
                        responseHandler<ThumbnailManifest>(converters.identity),
                        thumbnailErrorResponseHandler(transaction)
                    )
                ),
                transaction,
                Dust.Events.BIF_THUMBNAILS
            ).bifs
        }
    }

    /**
     * Streams one BIF file into filePath through fileResponseHandler; nothing is returned, so
     * success is signalled only by the absence of an exception.
     */
    @Throws(IOException::class)
    override fun downloadBifThumbnail(
        transaction: ServiceTransaction,
        presentation: Presentation,
        filePath: File,
        tokenMap: Map<String, String>
    ) {
        val subLink = configurationProvider.getServiceLinkBlocking(transaction) {
            it.media.client.endpoints.getBifThumbnail
        }
        // Only the first entry of presentation.paths is used as href; an empty list makes first()
        // throw NoSuchElementException before any request is built.
        val link = subLink.toLinkBuilder().apply {
            //override template "href"
            href(presentation.paths.first())
        }.build()
            .updateTemplates(tokenMap)
        executeWithDust(
            link.asBlockingRequest(
                transaction.client,
                blockingResponseTransformer(transaction, fileResponseHandler(transaction, filePath))
            ),
            transaction,
            Dust.Events.BIF_THUMBNAIL
        )
    }

    // Helpers
    @Throws(IOException::class)
    private fun getVerifiedMediaItem(
        transaction: ServiceTransaction,
        descriptor: MediaDescriptor,
        playbackContext: PlaybackContext?,
        allowL1: Boolean
    ): MediaItem? {
        // Both configs are read before the fetch because the DRM config picks the scheme and the
        // media config supplies the default playlist type for the returned item and for the QoS
        // events.
        val mediaConfig =
            configurationProvider.getServiceBlocking(transaction) { it.media }
        val drmConfig =
            configurationProvider.getServiceBlocking(transaction) { it.drm }
        // WIDEVINE is checked first, so a WIDEVINE descriptor gets its UUID even when
        // playReadyPreferred is set; any other type gets the second UUID only if it is PLAYREADY
        // or the extras prefer it, and otherwise the scheme id is null.
        val drmSchemeId = if (descriptor.drmType == DrmType.WIDEVINE) {
            UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
        } else if ((descriptor.drmType == DrmType.PLAYREADY) || drmConfig.extras.playReadyPreferred) {
            UUID.fromString("9a04f079-9840-4286-ab92-e65be0885f95")
        } else {
            null
        }
        // The scenario is computed once here and reused for the {scenario} template and for both
        // QoS events, so they all report the same value.
        val playbackSelection = pbsGenerator.generateScenario(descriptor, mediaConfig)

        // build event listener
        val qosEventListener = QOSEventListener()
        // The same QOSEventListener instance goes to the request and into the QoS callback, which
        // reads the IP address and time to first byte it recorded during the call.
        val payload = fetchPayloadWithV5Conversion(
            transaction, playbackContext,
            createQosCallback(transaction, playbackContext, descriptor, playbackSelection, drmSchemeId, mediaConfig, qosEventListener),
            qosEventListener,
            descriptor,
            playbackSelection
        )
        // A null payload yields a null MediaItem rather than an exception; failures reach the
        // caller only as exceptions from the fetch itself.
        payload?.let {
            return OnlineMediaItem(
                payloadFetched = it,
                mediaDescriptor = descriptor,
                defaultPlaylistPreference = mediaConfig.defaultPlaylistType,
                drmSchemeId = drmSchemeId,
                playbackContext = playbackContext,
                assetInsertionStrategy = payload.stream.insertion
            )
        }
        return null
    }

    /**
     * Chooses the endpoint by insertion strategy and always returns the regular MediaPayload
     * shape, converting V5 responses so callers never see MediaPayloadV5.
     */
    @Throws(IOException::class)
    private fun fetchPayloadWithV5Conversion(
        transaction: ServiceTransaction,
        playbackContext: PlaybackContext?,
        qosCallback: (res: Response?, e: Throwable?, request: Request?, payload: MediaPayload?) -> Unit,
        eventListener: QOSEventListener,
        descriptor: MediaDescriptor,
        playbackSelection: String
    ): MediaPayload? = when (descriptor.assetInsertionStrategy) {
        // ADPARTNER and NONE use the V5 endpoint, and the result is mapped with toMediaPayload; a
        // null V5 payload stays null.
        AssetInsertionStrategy.ADPARTNER,
        AssetInsertionStrategy.NONE -> {
            fetchPayloadV5(
                transaction,
                playbackContext,
                qosCallback,
                eventListener,
                descriptor,
                playbackSelection
            )?.toMediaPayload()
        }
        else -> {
            // Every other insertion strategy goes to the regular mediaPayload endpoint and is
            // decoded directly as MediaPayload.
            fetchPayload(
                transaction,
                playbackContext,
                qosCallback,
                eventListener,
                descriptor,
                playbackSelection
            )
        }
    }

    /**
     * Posts the serialized selection attributes to the mediaPayload endpoint and decodes the reply
     * with playlistConverter, reporting the response or error to qosCallback through
     * blockingQosTransformer.
     */
    @Throws(IOException::class)
    private fun fetchPayload(
        transaction: ServiceTransaction,
        playbackContext: PlaybackContext?,
        qosCallback: (res: Response?, e: Throwable?, request: Request?, payload: MediaPayload?) -> Unit,
        eventListener: QOSEventListener,
        descriptor: MediaDescriptor,
        playbackSelection: String
    ): MediaPayload? {
        // The keys include the braces, so they replace the literal {accessToken} and {scenario}
        // placeholders in the link template.
        val tokenMap = mapOf(
            "{accessToken}" to tokenProvider.getAccessTokenBlocking(transaction),
            "{scenario}" to playbackSelection
        )
        val link = configurationProvider.getServiceLinkBlocking(transaction) {
            it.media.client.endpoints.mediaPayload
        }
        // This calls isL1Allowed again, so the access token and DRM capability are looked up once
        // more for the request body.
        val attributes = derivePlaybackSelectionAttributes(transaction, descriptor)
        attributes.playbackSessionId(playbackContext?.playbackSessionId)
        // The descriptor's playbackUrl is handed to updateTemplates, and the optional playback
        // experience header is added after templating, so its own template is not filled from the
        // token map here.
        return executeWithDust(
            link
                .updateTemplates(tokenMap, descriptor.playbackUrl)
                .applyQcPlaybackExperienceHeader(descriptor)
                .asBlockingRequest(
                    transaction.client,
                    blockingQosTransformer(transaction, qosCallback, responseHandler<MediaPayload>(playlistConverter)),
                    converters.moshiIdentityConverter.serialize(attributes.build()),
                    eventListener
                ),
            transaction,
            Dust.Events.MEDIA_PAYLOAD
        )
    }

    /**
     * Mirrors fetchPayload against the mediaPayloadV5 endpoint, decoding MediaPayloadV5 and
     * adapting the callback so QoS handling still receives a MediaPayload.
     */
    @Throws(IOException::class)
    private fun fetchPayloadV5(
        transaction: ServiceTransaction,
        playbackContext: PlaybackContext?,
        qosCallback: (res: Response?, e: Throwable?, request: Request?, payload: MediaPayload?) -> Unit,
        eventListener: QOSEventListener,
        descriptor: MediaDescriptor,
        playbackSelection: String
    ): MediaPayloadV5? {
        // report the converted payload to the regular QoS callback
        val v5callback: (Response?, Throwable?, Request?, MediaPayloadV5?) -> Unit = { res, e, request, payloadV5 ->
            qosCallback(res, e, request, payloadV5?.toMediaPayload())
        }
        val tokenMap = mapOf(
            "{accessToken}" to tokenProvider.getAccessTokenBlocking(transaction),
            "{scenario}" to playbackSelection
        )
        val link = configurationProvider.getServiceLinkBlocking(transaction) {
            it.media.client.endpoints.mediaPayloadV5
        }
        val attributes = derivePlaybackSelectionAttributes(transaction, descriptor)
        attributes.playbackSessionId(playbackContext?.playbackSessionId)
        // Both payload endpoints log under the same MEDIA_PAYLOAD Dust event, so the event alone
        // does not tell which endpoint answered.
        return executeWithDust(
            link
                .updateTemplates(tokenMap, descriptor.playbackUrl)
                .applyQcPlaybackExperienceHeader(descriptor)
                .asBlockingRequest(
                    transaction.client,
                    blockingQosTransformer(transaction, v5callback, responseHandler<MediaPayloadV5>(playlistConverter)),
                    converters.moshiIdentityConverter.serialize(attributes.build()),
                    eventListener
                ),
            transaction,
            Dust.Events.MEDIA_PAYLOAD
        )
    }

    /**
     * Returns the lambda that the QoS transformer calls once per fetch with whatever of response,
     * error, request and payload exist; the diagnostics log is sent only when the playback context
     * carries a session id.
     */
    private fun createQosCallback(
        transaction: ServiceTransaction,
        playbackContext: PlaybackContext?,
        descriptor: MediaDescriptor,
        playbackSelection: String,
        drmSchemeId: UUID?,
        mediaConfig: MediaServiceConfiguration,
        eventListener: QOSEventListener
    ): (Response?, Throwable?, Request?, MediaPayload?) -> Unit = { response, throwable, request, payload ->
        val serverRequest = createQoSServerRequest(transaction, request, response, throwable, eventListener)
        dispatchQoSPlaybackEvent(
            playbackContext, drmSchemeId, serverRequest, mediaConfig,
            descriptor, playbackSelection, payload, throwable
        )
        playbackContext?.playbackSessionId?.let { sessionId ->
            dispatchDustDiagnosticsLog(transaction, descriptor, sessionId, mediaConfig)
        }
    }

    /**
     * Writes an INFO Dust entry describing the fetch; absent descriptor overrides and preferences
     * are logged as the text "n/a" so every key is always present.
     */
    internal fun dispatchDustDiagnosticsLog(
        transaction: ServiceTransaction,
        descriptor: MediaDescriptor,
        playbackSessionId: String,
        mediaConfig: MediaServiceConfiguration
    ) {
        transaction.logDust(
            "urn:dss:event:fed:media:payload:fetched", "urn:bamtech:dust:bamsdk:event:sdk",
            mapOf(
                "message" to "Media Payload fetched event posted",
                "playbackUrl" to descriptor.playbackUrl,
                "playbackSessionId" to playbackSessionId,
                "playlistFetchType" to "POST",
                "baseDeviceCapabilityOverride" to (descriptor.baseDeviceCapabilityOverride ?: "n/a"),
                "preferredMediaQuality" to (descriptor.mediaPreferences?.preferredMediaQuality?.name ?: "n/a"),
                "preferredEncryptionMode" to (descriptor.mediaPreferences?.preferredEncryptionMode?.name ?: "n/a"),
                "playbackEncryptionDefault" to mediaConfig.playbackEncryptionDefault,
                "mediaQualityDefault" to mediaConfig.mediaQualityDefault
            ),
            LogLevel.INFO
        )
    }

    /**
     * Blocks on the capability single; hd and none disallow L1, and every other capability value
     * allows it.
     */
    private fun isL1Allowed(transaction: ServiceTransaction): Boolean {
        val accessToken = tokenProvider.getAccessTokenBlocking(transaction)
        val capability = drmCapabilityProvider.getCapability(transaction, accessToken).blockingGet()
        return when (capability) {
            Capability.hd,
            Capability.none -> false
            else -> true
        }
    }

    /**
     * Accepts only 2xx responses and reads the whole body as bytes through the byte converter.
     */
    private fun mediaKeyResponseHandler(): ResponseHandler<ByteArray> {
        return object : ResponseHandler<ByteArray> {
            override fun canHandle(response: Response): Boolean {
                return response.isSuccessful
            }

            override fun handle(response: Response): ByteArray {
                // use closes the response even when deserialization throws, releasing the
                // connection.
                return response.use {
                    converters.byte.deserialize<ByteArray>(
                        it.body?.source(),
                        ByteArray::class.java
                    )
                }
            }
        }
    }

    /**
     * Accepts only 2xx responses, decodes the JSON body into a MediaPlayheadBuilder and, when
     * present, sets its lastUpdated from the Last-Modified header.
     */
    private fun playheadResponseHandler(): ResponseHandler<MediaPlayheadBuilder> {
        return object : ResponseHandler<MediaPlayheadBuilder> {
            override fun canHandle(response: Response): Boolean {
                return response.isSuccessful
            }

            override fun handle(response: Response): MediaPlayheadBuilder {
                return response.use {
                    // The header is parsed with a fixed US-locale pattern, so a value such as
                    // "Tue, 05 Mar 2024 10:15:30 GMT" parses, while a value in another shape makes
                    // DateTime.parse throw.
                    val lastModified = it.header("last-modified")?.let { lastModified ->
                        DateTime.parse(
                            lastModified,
                            DateTimeFormat.forPattern("EEE, dd MMM YYYY HH:mm:ss z").withLocale(Locale.US)
                        )
                    }
                    converters.moshiIdentityConverter.deserialize<MediaPlayheadBuilder>(
                        it.body?.source(),
                        MediaPlayheadBuilder::class.java
                    ).apply {
                        // Without the header, whatever lastUpdated the body produced is left as it
                        // is.
                        if (lastModified != null) {
                            this.lastUpdated = lastModified
                        }
                    }
                }
            }
        }
    }

    private fun thumbnailErrorResponseHandler(
        transaction: ServiceTransaction
    ): ResponseHandler<ThumbnailManifest> {
        // a missing thumbnail manifest is reported as not found
        return object : ResponseHandler<ThumbnailManifest> {
            /**
             * Only status 404 is claimed; other error codes fall through to the transformer's
             * default handling.
             */
            override fun canHandle(response: Response): Boolean {
                return response.code == 404
            }

            override fun handle(response: Response): ThumbnailManifest {
                // The response is closed before throwing so the connection is released even though
                // the body is never read.
                response.close()
                throw NotFoundException(transaction.id)
            }
        }
    }

    /**
     * Builds the QoS payload-fetched event and the playback startup action from the fetch outcome;
     * when the payload is null, the attributes, tracking and decisions are all null and the
     * variants list is empty.
     */
    @Throws(NotFoundException::class)
    internal fun dispatchQoSPlaybackEvent(
        playbackContext: PlaybackContext?,
        drmSchemeId: UUID?,
        serverHelper: ServerRequest,
        mediaConfig: MediaServiceConfiguration,
        descriptor: MediaDescriptor,
        playbackSelection: String,
        payload: MediaPayload?,
        e: Throwable?
    ) {
        val playbackAttributes = payload?.stream?.attributes
        val playbackVariants = payload?.stream?.variants ?: emptyList()
        // A temporary OnlineMediaItem is built only to pick the preferred playlist and to gate
        // dispatch; it is null when no payload was fetched.
        val service = payload?.let {
            OnlineMediaItem(
                payloadFetched = it,
                mediaDescriptor = descriptor,
                defaultPlaylistPreference = mediaConfig.defaultPlaylistType,
                drmSchemeId = drmSchemeId,
                playbackContext = playbackContext,
                assetInsertionStrategy = payload.stream.insertion
            )
        }
        // Validated tracking data from the preferred playlist wins; otherwise the payload-level
        // tracking entry keyed by the qos name is used.
        var tracking = service?.tryGetPreferredPlaylist(mediaConfig.defaultPlaylistType)
            ?.getTrackingData(MediaAnalyticsKey.qos, validate = true)
        if (tracking == null) {
            tracking = payload?.tracking?.get(MediaAnalyticsKey.qos.name)
        }
        // A ServiceException is matched against cached error cases and the first match is
        // translated; if there is no match or translation, a server request carrying an error maps
        // to networkFailure, and otherwise fetchError is null.
        var fetchError = ((e as? ServiceException)?.let { sx ->
            errorManager
                .getCachedMatchingCases(sx)
                .firstOrNull()
        })?.let { unspecifiedError ->
            qosNetworkHelper.translateFetchError(unspecifiedError)
        } ?: if (serverHelper.error != null) { MediaFetchError.networkFailure } else { null }

        // The payload-fetched event is posted through dispatchQoXEventWhenAllowed on the possibly
        // null item, with the channel id taken from the tracking map only when it is a String.
        service.dispatchQoXEventWhenAllowed {
            defaultQosPlaybackEventListener.onEvent(
                MediaPayloadFetchedEventData.create(
                    playbackSessionId = playbackContext?.playbackSessionId,
                    offline = false,
                    playbackUrl = descriptor.playbackUrl,
                    playbackScenario = playbackSelection,
                    attributes = playbackAttributes,
                    variants = playbackVariants,
                    qos = tracking,
                    error = fetchError,
                    serverRequest = serverHelper,
                    channelId = tracking?.get("channelId") as? String
                )
            )
        }

        // augment the CDN names in the tracking data if missing
        val trackingAugmented = mutableMapOf<String, Any?>()
        // The augmented map stays empty when tracking is null, because a null containsKey result
        // never equals false; with tracking holding only cdnName, cdnWithOrigin and cdnVendor are
        // added as the string "null".
        tracking?.let {
            trackingAugmented.putAll(it)
        }
        if (tracking?.containsKey("cdnWithOrigin") == false) {
            trackingAugmented["cdnWithOrigin"] = "null"
        }
        if (tracking?.containsKey("cdnName") == false) {
            trackingAugmented["cdnName"] = "null"
        }
        if (tracking?.containsKey("cdnVendor") == false) {
            trackingAugmented["cdnVendor"] = "null"
        }

        val deserializedPlaylistQosDecisions = payload?.stream?.qosDecisions
        // Decisions are chosen by the default playlist type and by which source variant the first
        // stream source provides.
        val qosDecisions = selectQosDecisions(deserializedPlaylistQosDecisions, mediaConfig.defaultPlaylistType, payload)

        // The startup action receives this client, so it can call back into the helpers here.
        service.dispatchQoXEventWhenAllowed {
            // Runs only for an item whose playback context has a session id.
            PlaybackStartupEventAction(
                playbackContext!!, payload, descriptor, playbackSelection, serverHelper,
                playbackAttributes, playbackVariants, fetchError, trackingAugmented,
                this, qosDecisions
            ).invoke()
        }
    }

    /**
     * Assembles the ServerRequest from the request or response, the listener's timing and IP, and
     * a translated license error; status is always completed, even when the call failed.
     */
    internal fun createQoSServerRequest(
        transaction: ServiceTransaction,
        request: Request?,
        response: Response?,
        e: Throwable?,
        eventListener: QOSEventListener
    ): ServerRequest {
        // The response's own request is preferred over the one passed in, so the reported host and
        // path match what was actually answered.
        val req = response?.request ?: request
        // Total time is null without a response; with the request sent at 1000 ms and the response
        // received at 1250 ms it is 250.
        val total = response?.let { it.receivedResponseAtMillis - it.sentRequestAtMillis }
        val ipAddress = eventListener.ipAddress
        val timeToFirstByte = eventListener.timeToFirstByte
        val errTxt = qosNetworkHelper.translateLicenseError(e)
        val status = FetchStatus.completed
        val type = qosNetworkHelper.currentNetworkType()
        val host = req?.url?.getHostWithScheme() ?: "unknown"
        val path = req?.url?.getPathWithQueryParams() ?: "unknown"
        // A blank or missing method is reported as GET, and the value is lowercased below, so
        // "POST" becomes "post".
        val method = req?.method?.ifBlank { "GET" } ?: "GET"
        val code = response?.code
        val sessionId = transaction.id.toString()

        return ServerRequest(
            status, ipAddress, null, type, timeToFirstByte, errTxt,
            host, path, method.lowercase(), code, sessionId,
            total
        )
    }

    /**
     * Adds the playback experience context header only when the descriptor's preferences carry a
     * context value, using that value as the header default; otherwise the link is returned
     * unchanged.
     */
    private fun Link.applyQcPlaybackExperienceHeader(mediaDescriptor: MediaDescriptor) =
        mediaDescriptor.mediaPreferences?.qcPlaybackExperienceContext?.let {
            toLinkBuilder().applyOptionalHeaders(
                listOf(
                    OptionalHeader(
                        headerKey = "X-Bamtech-Playback-Experience-Context",
                        headerValueTemplate = "{qcPlaybackExperienceContext}",
                        defaultHeaderValue = it
                    )
                )
            ).build()
        } ?: this

    companion object {
        /**
         * Select the QOS Decisions, with priority based on what we are trying to play.
         *
         * If we are in offline-mode, or have COMPLETE playlists requested, we choose to associate complete QOS Decisions.
         * If the stream only has Slide content, we choose the Slide QOS Decisions.
         * If both Slide & Complete Qos Decisions are available in our stream and complete playlists are not allowed, we choose Slide.
         * If the stream only has Complete content, we choose the Complete QOS Decisions.
         * Otherwise we return null.
         */
        internal fun selectQosDecisions(
            payloadQosDecisions: QosDecisionsResponse?,
            defaultPlaylistPreference: PlaylistType,
            optionalMediaPayload: MediaPayload?,
        ): QosDecisions? {
            // With COMPLETE or OFFLINE, complete decisions are returned only if the first source
            // has a complete variant; with COMPLETE and a first source holding only slide, the
            // code falls through and returns slide decisions.
            if (defaultPlaylistPreference == PlaylistType.COMPLETE ||
                defaultPlaylistPreference == PlaylistType.OFFLINE
            ) {
                if (optionalMediaPayload?.stream?.sources?.get(0)?.complete != null) {
                    return payloadQosDecisions?.complete
                }
            }
            // A first source with slide yields slide decisions even when complete exists;
            // otherwise complete is preferred and slide is the fallback, and a null payload leads
            // here too.
            return if (optionalMediaPayload?.stream?.sources?.get(0)?.slide != null) {
                payloadQosDecisions?.slide
            } else {
                payloadQosDecisions?.complete ?: payloadQosDecisions?.slide
            }
        }
    }
}
