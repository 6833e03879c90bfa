/*
 * Sends the request bytes to a link and emits the returned license bytes as a Single. Responses
 * pass through the license response and error transformers. The call runs through the transaction
 * with hooks that log subscription, error, completion and success under one event name, together
 * with the media id and reason.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalnovo.sdk.internal.service.ServiceTransaction

import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import com.jalvivik.core.networking.prepareCall
import unnamed.executeCall

internal class DownloadNewOfflineLicenseFunction(
    private val transaction: ServiceTransaction,
    private val provider: DefaultWidevineDrmProvider,
    private val requestData: ByteArray,
    private val dust: String,
    private val mediaId: String?,
    private val reason: String?
) :
    (Link) -> SingleSource<out ByteArray> {

    override fun invoke(
        link: Link
    ): SingleSource<out ByteArray> {
        val client = transaction.client
        val byteConverter = provider.converters.byte

        // There is a single handler, so any response it rejects falls through to the transaction's
        // exception path.
        val responseHandlers = arrayOf<ResponseHandler<ByteArray>>(
            DownloadLicenseResponseHandler(byteConverter)
        )

        val request = link
            .asRequest(
                client = client,
                transformer = DefaultResponseTransformer(
                    DownloadLicenseResponseTransformer(
                        responseHandlers,
                        transaction
                    ), DownloadLicenseErrorTransformer(transaction)
                ),
                requestBody = requestData.toRequestBody(
                    "application/octet-stream".toMediaTypeOrNull(),
                    0,
                    requestData.size
                )
            )

        val dustData = mapOf(
            "mediaId" to mediaId,
            "reason" to reason
        )

        val call = request.prepareCall()
        // Disposal cancels the OkHttp call. Because doOnSubscribe sits after subscribeOn, the
        // request is logged on the subscribing thread while the call itself runs on the IO
        // scheduler. Errors are logged before the append, and map runs last, so success is logged
        // only after the append.
        return transaction.executeCall(request, call)
            .doOnDispose(DownloadLicenseCancel(call))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(DownloadLicenseLogRequest(transaction, dust, dustData))
            .doOnError(DownloadLicenseLogError(transaction, dust, dustData))
            .doOnEvent(DownloadLicenseLogAppend(transaction))
            .map(DownloadLicenseLogSuccess(transaction, dust, dustData))
    }
}
