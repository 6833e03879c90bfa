package com.jalnovo.sdk.internal.service

import com.jalnovo.sdk.service.NetworkException
import com.jalvivik.core.networking.Link
import com.jalvivik.core.networking.asRequest
import com.jalvivik.core.networking.converters.Converter
import com.jalvivik.core.networking.handlers.ResponseHandler
import com.jalvivik.core.networking.handlers.noOpResponseTransformer
import com.jalvivik.core.networking.prepareCall
import java.io.File
import java.io.IOException
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Response
import okio.buffer
import okio.sink
import unnamed.logError
import unnamed.logRequest
import unnamed.logSuccess

/** A request of a link, run on the caller's thread; its response goes through [transformer]. */
class BlockingRequest<out OUT>(
    internal val request: com.jalvivik.core.networking.Request<Unit, Unit>,
    internal val transformer: BlockingResponseTransformer<OUT>
)

/** The request of this link with [body] (JSON), run blocking; [eventListener] watches its connection. */
fun <OUT> Link.asBlockingRequest(
    client: OkHttpClient,
    transformer: BlockingResponseTransformer<OUT>,
    body: String? = null,
    eventListener: EventListener? = null
): BlockingRequest<OUT> = BlockingRequest(
    asRequest<Unit, Unit>(client, noOpResponseTransformer(), body, null, eventListener),
    transformer
)

/**
 * A transformer that gives the body of the first of [responseHandlers] that handles a response;
 * a response none handles becomes the service's exception, a failed call a [NetworkException].
 */
fun <OUT> blockingResponseTransformer(
    transaction: ServiceTransaction,
    vararg responseHandlers: ResponseHandler<out OUT>
): BlockingResponseTransformer<OUT> = object : BlockingResponseTransformer<OUT> {
    override fun transform(response: Response): ServiceResponse<OUT> {
        val handler = responseHandlers.find { it.canHandle(response) }
            ?: return ErrorServiceResponse(exceptionHandler(transaction).handle(response))
        return SuccessfulServiceResponse(response, handler.handle(response))
    }

    override fun handleException(e: Throwable, request: okhttp3.Request): ErrorServiceResponse<OUT> =
        ErrorServiceResponse(NetworkException(transaction.id, cause = e))
}

/** Reads a successful body with [converter] into [T]. */
inline fun <reified T> responseHandler(converter: Converter): ResponseHandler<T> =
    com.jalvivik.core.networking.handlers.responseHandler(converter)

/** Writes a successful body to [file]. */
fun fileResponseHandler(transaction: ServiceTransaction, file: File) = object : ResponseHandler<Unit> {
    override fun canHandle(response: Response) = response.isSuccessful

    override fun handle(response: Response) = response.use {
        val source = it.body?.source() ?: throw NetworkException(transaction.id)
        file.sink().buffer().use { sink -> sink.writeAll(source) }
        Unit
    }
}

/** Runs [request] and gives its body, logging it as the dust event [event] of [transaction]. */
@Throws(IOException::class)
fun <OUT> executeWithDust(request: BlockingRequest<OUT>, transaction: ServiceTransaction, event: String): OUT {
    transaction.edgeLogTransaction.init(event, null)
    transaction.logRequest(event)
    val call = request.request.prepareCall()
    try {
        val result = try {
            request.transformer.transform(call.execute())
        } catch (e: IOException) {
            request.transformer.handleException(e, call.request())
        }
        return when (result) {
            is SuccessfulServiceResponse -> {
                transaction.logSuccess(event, result.response)
                result.body
            }
            is ErrorServiceResponse -> throw result.throwable
            null -> throw NetworkException(transaction.id)
        }
    } catch (e: Throwable) {
        transaction.logError(event, e)
        throw e
    } finally {
        transaction.edgeLogTransaction.appendRequest()
        transaction.edgeLogTransaction.logEdgeEvent()
    }
}
