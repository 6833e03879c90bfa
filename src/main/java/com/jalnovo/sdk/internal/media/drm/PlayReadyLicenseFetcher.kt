/*
 * Fetches a PlayReady license by sending the license request bytes as a text/xml body to a given
 * link, and reports the result to telemetry. The class is a function object from Link to a Single
 * of the response bytes. Its invoke method builds a request carrying a QoS event listener and a
 * transformer that receives the response callback. When a playback session id is present, that
 * callback posts a DRM key fetched QoS event, a QoE playback startup event and, if a license error
 * is found, a QoE error event, all through the provider's event buffer. The call runs on the IO
 * scheduler, is cancelled on disposal and logs failures against the transaction.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.androidmediaplugin.qoe.ads.data.AdMetadata
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodData
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdPodPlacement
import com.jalvivik.androidmediaplugin.qoe.ads.data.AdSlotData
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.responseHandler
import com.jalvivik.core.networking.prepareCall
import com.jalnovo.sdk.internal.configuration.PLAY_READY_GET_LICENSE
import com.jalnovo.sdk.internal.media.qoe.getAdInsertionType
import com.jalnovo.sdk.internal.media.qos.qosTransformer
import com.jalnovo.sdk.internal.media.qos.QOSEventListener
import com.jalnovo.sdk.internal.plugin.LoggingApiExtension
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.internal.telemetry.dust.DefaultDustClientData
import com.jalnovo.sdk.internal.telemetry.dust.updateDustDevice
import com.jalnovo.sdk.ktx.getHostWithScheme
import com.jalnovo.sdk.ktx.getPathWithQueryParams
import com.jalnovo.sdk.media.DrmCertificateFetchedEventData
import com.jalnovo.sdk.media.FetchStatus
import com.jalnovo.sdk.media.MediaAnalyticsKey
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.QOSEvent
import com.jalnovo.sdk.media.ServerRequest
import com.jalnovo.sdk.media.qoe.ApplicationContext
import com.jalnovo.sdk.media.qoe.ErrorEventData
import com.jalnovo.sdk.media.qoe.ErrorLevel
import com.jalnovo.sdk.media.qoe.ErrorSource
import com.jalnovo.sdk.media.qoe.PlaybackStartupEventData
import com.jalnovo.sdk.media.qoe.PresentationType
import com.jalnovo.sdk.media.qoe.ProductType
import com.jalnovo.sdk.media.qoe.QOEEventFactory
import com.jalnovo.sdk.media.qoe.QoEConditions
import com.jalnovo.sdk.media.qoe.StartupActivity
import com.jalnovo.sdk.service.ServiceException
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.executeCall
import unnamed.logError

/**
 * Implements (Link) -> SingleSource, so an instance can be passed wherever a link-to-single
 * function is expected; every constructor value stays fixed for the fetch, and requestData is used
 * whole as the request body.
 */
internal class PlayReadyLicenseFetcher(
    private val transaction: ServiceTransaction,
    private val provider: DefaultPlayReadyDrmProvider,
    private val requestData: ByteArray,
    private val mediaId: String,
    private val playbackSessionId: String?,
    private val productType: ProductType?,
    private val mediaItem: MediaItem
) : (Link) -> SingleSource<out ByteArray> {

    /**
     * Each call builds its own listener, callback and HTTP call, so one instance can be invoked
     * for several links without sharing network state between them.
     */
    override fun invoke(link: Link): SingleSource<out ByteArray> {

        // The same listener is attached to the request below and read in the callback for
        // ipAddress and timeToFirstByte, so both places must use this instance for the timings to
        // match the call.
        val qosListener = QOSEventListener()

        // The fourth argument, the body bytes, is ignored. Nothing is reported when
        // playbackSessionId is null. The request comes from the response if there is one,
        // otherwise from the request argument.
        val onResponseComplete: (Response?, Throwable?, Request?, ByteArray?) -> Unit = { response, e, request, _ ->
            playbackSessionId?.let { playbackSessionId ->
                val reqeust = response?.request ?: request

                // Duration stays null when there is no response, for example when the call fails
                // before any reply.
                var duration: Long? = null
                if (response != null) {
                    // For example, sent at 1000 ms and received at 1250 ms gives a duration of
                    // 250.
                    duration = response.receivedResponseAtMillis - response.sentRequestAtMillis
                }

                // Status is always completed, even for failures. Host and path fall back to
                // "unknown" without a request, and the method is lowercased, so "POST" becomes
                // "post" and a blank or missing method becomes "get".
                val serverRequest = ServerRequest(
                    FetchStatus.completed,
                    qosListener.ipAddress,
                    null,
                    provider.qosNetworkHelper.currentNetworkType(),
                    qosListener.timeToFirstByte,
                    null,
                    reqeust?.url?.getHostWithScheme() ?: "unknown",
                    reqeust?.url?.getPathWithQueryParams() ?: "unknown",
                    (reqeust?.method?.takeUnless { it.isBlank() } ?: "GET").lowercase(Locale.ROOT),
                    response?.code,
                    transaction.id.toString(),
                    duration
                )

                // Set after construction from the throwable; whether this is null later decides if
                // the QoE error event is sent.
                serverRequest.error = provider.qosNetworkHelper.translateLicenseError(e)

                // Post the DRM key fetched QoS event
                provider.eventBuffer.postEvent(QOSEvent(
                    mediaMetaData = null,
                    clientIdPayload = DefaultDustClientData.create(
                        transactionId = transaction.id,
                        eventInfoEssence = "urn:dss:event:fed:media:drm:key:fetched",
                        eventInfoSchema = "urn:bamtech:dust:bamsdk:event:qos",
                        data = DrmCertificateFetchedEventData(
                            playbackSessionId = playbackSessionId,
                            offline = false,
                            serverRequest = serverRequest
                        ),
                        baseDustData = provider.baseDustData
                    )
                ))

                // Post the QoE playback startup event
                try {

                    // Missing playback context values become empty maps; startup context, group
                    // ids and the qos tracking data are passed through as they are, including
                    // null.
                    val data = PlaybackStartupEventData.Builder()
                        .startupActivity(StartupActivity.drmKeyFetched)
                        .playheadPosition(-1L)
                        .productType(productType)
                        .playbackSessionId(playbackSessionId)
                        .networkType(provider.qosNetworkHelper.currentNetworkType())
                        .localMedia(false)
                        .serverRequest(serverRequest)
                        .startupContext(mediaItem.playbackContext?.startupContext)
                        .contentKeys(mediaItem.playbackContext?.contentKeys ?: emptyMap())
                        .data(mediaItem.playbackContext?.data ?: emptyMap())
                        .qos(mediaItem.defaultPlaylist.getTrackingData(MediaAnalyticsKey.qos, true))
                        .clientGroupIds(mediaItem.defaultPlaylist.qosDecisions?.clientDecisions?.clientGroupIds)
                        .serverGroupIds(mediaItem.defaultPlaylist.qosDecisions?.serverDecisions?.serverGroupIds)
                        .build()

                    // The device data is updated with the playback context's platform id, and the
                    // schema version is taken from the built data, so the event matches its
                    // payload.
                    provider.eventBuffer.postEvent(
                        QOSEvent(
                            mediaMetaData = null,
                            clientIdPayload = DefaultDustClientData.create(
                                eventInfoSchema = "urn:bamtech:dust:bamsdk:event:qoe",
                                transactionId = transaction.id,
                                eventInfoEssence = "urn:dss:event:client:playback:startup:v1",
                                data = data,
                                baseDustData = updateDustDevice(provider.baseDustData, mediaItem.playbackContext?.platformId),
                                eventSchemaVersion = data.eventSchemaVersion
                            )
                        )
                    )
                } catch (e: Throwable) {
                    // A failure while building or posting the startup event is only logged, so the
                    // error event below is still attempted.
                    transaction.logException(e)
                }

                // Send QOE ERROR event for failed responses
                serverRequest.error?.let {
                    // Everything in this block is caught, so a failed error report never escapes
                    // the response callback.
                    try {
                        // When the logging extension or its instance is absent, dictionaryVersion
                        // is passed as null.
                        val instance = (provider.extensionInstanceProvider.get(LoggingApiExtension::class.java))?.instance

                        // Bitrates, segment position and latency are fixed at zero and the
                        // playhead at -1. cdnName becomes the literal string "null" when the
                        // active source has no String value for that key.
                        val errorBuilder = ErrorEventData.Builder()
                            .applicationContext(ApplicationContext.player)
                            .productType(productType)
                            .isFatal(true)
                            .source(ErrorSource.service)
                            .errorId(transaction.id.toString())
                            .errorLevel(ErrorLevel.error)
                            .errorName(provider.qosNetworkHelper.translateNetworkError(it))
                            .playbackSessionId(playbackSessionId)
                            .playheadPosition(-1L)
                            .videoBitrate(0L)
                            .audioBitrate(0L)
                            .videoAverageBitrate(0L)
                            .maxAllowedVideoBitrate(0L)
                            .segmentPosition(0L)
                            .cdnName((mediaItem.defaultPlaylist.getTrackingDataForActiveSource(MediaAnalyticsKey.qos, true)["cdnName"] as? String) ?: "null")
                            .presentationType(PresentationType.unknown)
                            .networkType(provider.qosNetworkHelper.currentNetworkType())
                            .liveLatencyAmount(0)
                            .dictionaryVersion(instance?.getAnalyticsProvider()?.dictionaryVersion)
                        // Brings the factory's appendAdDataWhenRequired extension into scope; an
                        // empty AdMetadata is offered, and the condition built from the player
                        // context and the media item's ad insertion type decides whether it is
                        // appended.
                        with(QOEEventFactory) {
                            errorBuilder.appendAdDataWhenRequired(
                                AdMetadata(AdPodPlacement(), AdPodData(), AdSlotData(), 0),
                                QoEConditions.errorAdDataCondition(
                                    applicationContext = ApplicationContext.player,
                                    adInsertionType = mediaItem.getAdInsertionType()
                                )
                            )
                        }
                        // Data, content keys and group ids are added after the ad data step, and
                        // then the error payload is built.
                        val errorData = errorBuilder
                            .data(mediaItem.playbackContext?.data ?: emptyMap())
                            .contentKeys(mediaItem.playbackContext?.contentKeys ?: emptyMap())
                            .clientGroupIds(mediaItem.defaultPlaylist.qosDecisions?.clientDecisions?.clientGroupIds)
                            .serverGroupIds(mediaItem.defaultPlaylist.qosDecisions?.serverDecisions?.serverGroupIds)
                            .build()

                        // Uses the same transaction id as the key fetched event, so the QoS,
                        // startup and error events for this fetch can be correlated.
                        provider.eventBuffer.postEvent(QOSEvent(
                            mediaMetaData = null,
                            clientIdPayload = DefaultDustClientData.create(
                                transactionId = transaction.id,
                                eventInfoSchema = "urn:bamtech:dust:bamsdk:event:qoe",
                                eventInfoEssence = "urn:dss:event:qoe:client:error:v1",
                                data = errorData,
                                baseDustData = updateDustDevice(provider.baseDustData, mediaItem.playbackContext?.platformId),
                                eventSchemaVersion = errorData.eventSchemaVersion
                            )
                        ))
                    } catch (e: Throwable) {
                        // Logged and not rethrown, as with the startup event.
                        transaction.logException(e)
                    }
                }
            }
        }

        // The body spans the whole requestData array, from offset 0 for requestData.size bytes,
        // and the response is converted with the provider's byte converter.
        val request = link.asRequest<ByteArray, Unit>(
            client = transaction.client,
            transformer = qosTransformer(
                transaction,
                onResponseComplete,
                responseHandler<ByteArray>(provider.converters.byte)
            ),
            requestBody = requestData.toRequestBody("text/xml".toMediaTypeOrNull(), 0, requestData.size),
            eventListener = qosListener
        )

        // The verb and the mediaId context are used only when logging an error below.
        val verb = Dust.Events.PLAY_READY_GET_LICENSE
        val dustContext = mapOf("mediaId" to mediaId)

        // The call is prepared separately so that the disposal handler cancels the same call that
        // executeCall runs. The final map reads the body with !!, so a response with a null body
        // fails the Single with a NullPointerException.
        val call = request.prepareCall()
        return transaction.executeCall(request, call)
            // Cancel the HTTP call when the subscription is disposed
            .doOnDispose { call.cancel() }
            .subscribeOn(Schedulers.io())
            .doOnSubscribe {
                Unit
            }
            .doOnError {
                (it as? ServiceException)?.errors?.forEach { e ->
                    transaction.edgeLogTransaction.serviceInteractionBuilder.addError(e)
                }
                // Errors inside a ServiceException are added to the edge log first; other
                // throwables are only logged. In both cases the error still reaches the
                // subscriber.
                transaction.logError(verb, it, dustContext)
            }.doOnEvent { _, _ ->
                Unit
            }
            .map { it.body!! }
    }
}
