/*
 * Sends a PlayReady provisioning request to the link from the incoming pair and yields the
 * response bytes as an Rx Single. Responses the byte handler accepts go through
 * PlayReadyResponseQosTransformer, and others throw from its else branch.
 * PlayReadyErrorQosTransformer is the transformer's failure branch. Every branch reports to
 * PlayReadyQosCallback. The execution is then wrapped with call cancellation, IO scheduling and
 * request, error and transaction logging, and is finally mapped to the body bytes.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalvivik.core.networking.prepareCall
import com.jalnovo.sdk.internal.configuration.PLAY_READY_PROVISION
import com.jalnovo.sdk.internal.configuration.TelemetryServiceConfiguration
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.telemetry.dust.Dust

import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import unnamed.executeCall

internal class PlayReadyProvisionFunction(
    private val transaction: ServiceTransaction,
    private val provider: DefaultPlayReadyDrmProvider,
    private val requestData: ByteArray
) : (Pair<Link, TelemetryServiceConfiguration>) -> SingleSource<out ByteArray> {
    override fun invoke(pair: Pair<Link, TelemetryServiceConfiguration>): SingleSource<out ByteArray> {
        val link = pair.first

        val qosCallback = PlayReadyQosCallback
        val request = link.asRequest(
            client = transaction.client,
            responseTransformer = DefaultResponseTransformer(
                success = PlayReadyResponseQosTransformer(
                    arrayOf<ResponseHandler<ByteArray>>(PlayReadyByteResponseHandler(provider.converters.byte)),
                    transaction,
                    qosCallback
                ),
                failure = PlayReadyErrorQosTransformer(transaction, qosCallback)
            ),
            body = requestData.toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, requestData.size)
        )

        val dustEvent = Dust.Events.PLAY_READY_PROVISION
        // The call is prepared once and kept, so the same instance is both executed and cancelled
        // on dispose.
        val call = request.prepareCall()
        // Order matters here: doOnDispose cancels the underlying call, and subscribeOn runs
        // subscription on the IO scheduler. The subscribe hook logs the request, and the error
        // hook logs failures. doOnEvent logs the transaction on either outcome, and map logs the
        // response and extracts the body only on success.
        return executeCall(transaction, request, call)
            .doOnDispose(PlayReadyCallDisposer(call))
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(PlayReadyProvisionLogger(transaction, dustEvent))
            .doOnError(PlayReadyProvisionErrorLogger(transaction, dustEvent))
            .doOnEvent(PlayReadyProvisionEventLogger(transaction))
            .map(PlayReadyProvisionMapper(transaction, dustEvent))
    }
}
