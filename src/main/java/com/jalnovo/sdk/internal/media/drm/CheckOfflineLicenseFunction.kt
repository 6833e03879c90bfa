/*
 * Sends stored license request bytes to a given link as an octet-stream POST body and returns the
 * response bytes as an RxJava Single. Each response goes through an ordered pair of handlers. A
 * response that no handler accepts is turned into a service exception, and a transport failure is
 * wrapped in NetworkException. The call runs on the io scheduler and logs request, error and
 * success with the media id and reason. The result then passes through the provider's
 * session-renewal transformer.
 */
package com.jalnovo.sdk.internal.media.drm

import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.handlers.DefaultResponseTransformer
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalvivik.core.networking.handlers.ResponseTransformer
import com.jalnovo.sdk.internal.configuration.WIDEVINE_CHECK_OFFLINE_LICENSE
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.internal.service.exceptionHandler
import com.jalnovo.sdk.internal.telemetry.dust.Dust
import com.jalnovo.sdk.service.NetworkException
import com.jalnovo.sdk.service.ServiceException
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import unnamed.DustServerPlayloadException
import unnamed.executeCall
import unnamed.getDustServerPayload
import unnamed.logError
import unnamed.logRequest
import unnamed.logSuccess
import com.jalvivik.core.networking.prepareCall

/**
 * Each invoke builds a fresh request, handler array and call, so one instance can be applied to
 * several links.
 */
internal class CheckOfflineLicenseFunction(
    private val transaction: ServiceTransaction,
    private val provider: DefaultWidevineDrmProvider,
    private val requestData: ByteArray,
    private val mediaId: String,
    private val reason: String,
) : Function1<Link, SingleSource<out ByteArray?>> {
    override fun invoke(link: Link): SingleSource<out ByteArray?> {
        val client = transaction.client
        val converter = provider.converters.byte
        // Order matters: firstOrNull picks the first handler whose canHandle is true, so the
        // provider's nested handler wins over the generic success handler whenever both accept a
        // response.
        val handlers = arrayOf(
            DefaultWidevineDrmProvider.LicenseCheck204Handler(),
            object : ResponseHandler<ByteArray?> {
                override fun canHandle(response: Response): Boolean = response.isSuccessful
                override fun handle(response: Response): ByteArray? {
                    // use closes the response body after the converter reads its source, even if
                    // deserialization throws.
                    return response
                        .body
                        .use { converter.deserialize(it?.source(), ByteArray::class.java) }
                }
            }
        )
        val transform = { response: Response ->
            val handler = handlers.firstOrNull { it.canHandle(response) }
            if (handler != null) {
                com.jalvivik.core.networking.Response<ByteArray?>(response, handler.handle(response))
            } else {
                // No handler accepted the response, so the exception is built from the response,
                // and the Dust payload is attached as a suppressed exception so it travels with
                // the thrown error.
                val exception = exceptionHandler(transaction).handle(response)
                exception.addSuppressed(DustServerPlayloadException(response.getDustServerPayload()))
                throw exception
            }
        }
        // This path covers failures with no usable response: the original error becomes the cause
        // of a NetworkException carrying the transaction id, and the request argument is ignored.
        val transformOnError = { error: Throwable, _: Request? ->
            throw NetworkException(
                transaction.id,
                cause = error
            )
        }

        val transformer: ResponseTransformer<ByteArray?> = DefaultResponseTransformer<ByteArray?>(
            transform,
            transformOnError
        )
        val request = link.asRequest(
            client = client,
            transformer = transformer,
            requestBody = requestData.toRequestBody(
                contentType = "application/octet-stream".toMediaTypeOrNull()
            )
        )

        val logEvent = Dust.Events.WIDEVINE_CHECK_OFFLINE_LICENSE
        val contextMap = mapOf(
            "mediaId" to mediaId,
            "reason" to reason,
        )
        // The call is prepared up front so that disposing the Single can cancel this exact call.
        val call = request.prepareCall()
        return transaction
            .executeCall(request, call)
            .doOnDispose(call::cancel)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { transaction.logRequest(logEvent, contextMap) }
            .doOnError {
                // Service error reasons are copied into the interaction builder before the generic
                // error log.
                if (it is ServiceException && it.errors != null) {
                    it.errors!!.forEach { errorReason ->
                        transaction.edgeLogTransaction.serviceInteractionBuilder.addError(errorReason)
                    }
                }
                transaction.logError(logEvent, it, contextMap)
            }
            .doOnEvent { _, _ -> transaction.edgeLogTransaction.appendRequest() }
            .map {
                transaction.logSuccess(
                    logEvent,
                    it.rawResponse,
                    contextMap
                )
                it.body
            }
            .compose(provider.renewSessionTransformers.singleRenewSession(transaction))
    }
}
