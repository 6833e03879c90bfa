/*
 * Sends the given bytes to a link as an application/octet-stream body and returns the response
 * bytes as a Single. Responses pass through a response transformer that decodes with the
 * provider's byte converter, and errors pass through a separate error transformer. The call is
 * prepared once so that the same instance both runs and is cancelled on dispose. Telemetry events
 * tagged with mediaId and reason are logged on subscribe, on error and on success.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.prepareCall
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalnovo.sdk.internal.configuration.WIDEVINE_RELEASE_OFFLINE_LICENSE
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import unnamed.executeCall

internal class ReleaseWidevineOfflineLicenseMapper(
    private val transaction: ServiceTransaction,
    private val provider: DefaultWidevineDrmProvider,
    private val requestData: ByteArray,
    private val mediaId: String,
    private val reason: String
) : (Link) -> SingleSource<out ByteArray> {

    override fun invoke(link: Link): SingleSource<out ByteArray> {
        // Shared by the request, error and success loggers so that all three events carry the same
        // mediaId and reason.
        val dustData = mapOf("mediaId" to mediaId, "reason" to reason)
        val request = link.asRequest(
            client = transaction.client,
            transformer = DefaultResponseTransformer(
                ReleaseWidevineOfflineLicenseResponseTransformer(
                    arrayOf(ReleaseWidevineOfflineLicenseResponseHandler(provider.converters.byte)),
                    transaction
                ),
                ReleaseWidevineOfflineLicenseErrorTransformer(transaction)
            ),
            requestBody = requestData.toRequestBody("application/octet-stream".toMediaTypeOrNull())
        )
        return request.prepareCall().let { call ->
            transaction.executeCall(request, call)
                .doOnDispose(ReleaseWidevineOfflineLicenseCancelAction(call))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(ReleaseWidevineOfflineLicenseRequestLogger(transaction, Dust.Events.WIDEVINE_RELEASE_OFFLINE_LICENSE, dustData))
                .doOnError(ReleaseWidevineOfflineLicenseErrorLogger(transaction, Dust.Events.WIDEVINE_RELEASE_OFFLINE_LICENSE, dustData))
                .doOnEvent(ReleaseWidevineOfflineLicenseResponseFinisher(transaction))
                .map { ReleaseWidevineOfflineLicenseSuccessLogger(transaction, Dust.Events.WIDEVINE_RELEASE_OFFLINE_LICENSE, dustData)(it) as ByteArray }
        }
    }
}
