package com.jalvivik.core.networking.handlers

import com.jalvivik.core.networking.Response
import com.jalvivik.core.networking.converters.Converter
import okhttp3.Request
import okhttp3.Response as OkHttpResponse

/** Turns a raw response into a body of type [T], for the responses it [canHandle]. */
interface ResponseHandler<T> {
    fun canHandle(response: OkHttpResponse): Boolean

    fun handle(response: OkHttpResponse): T
}

/** Turns the result of an HTTP call, a response or a transport failure, into a [Response]. */
interface ResponseTransformer<OUT> {
    fun transform(response: OkHttpResponse): Response<OUT>

    fun handleException(throwable: Throwable, request: Request?): Response<OUT>
}

/** A [ResponseTransformer] made of two functions, one per outcome. */
open class DefaultResponseTransformer<OUT>(
    private val handler: (OkHttpResponse) -> Response<OUT>,
    private val onError: (Throwable, Request) -> Response<OUT>
) : ResponseTransformer<OUT> {
    override fun transform(response: OkHttpResponse): Response<OUT> = handler(response)

    override fun handleException(throwable: Throwable, request: Request?): Response<OUT> =
        onError(throwable, request ?: throw throwable)
}

/** Keeps the raw response with no body; a transport failure is rethrown. */
fun <OUT> noOpResponseTransformer(): ResponseTransformer<OUT> = DefaultResponseTransformer(
    { Response(it, null) },
    { throwable, _ -> throw throwable }
)

/** Handles a successful (2xx) response by reading its body with [converter] as a [T]. */
inline fun <reified T> responseHandler(converter: Converter): ResponseHandler<T> = object : ResponseHandler<T> {
    override fun canHandle(response: OkHttpResponse) = response.isSuccessful

    override fun handle(response: OkHttpResponse): T = response.body.use { converter.deserialize(it?.source(), T::class.java) }
}
