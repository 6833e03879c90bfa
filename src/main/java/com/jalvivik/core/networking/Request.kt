package com.jalvivik.core.networking

import com.jalvivik.core.networking.handlers.ResponseTransformer
import com.jalvivik.core.networking.handlers.noOpResponseTransformer
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.text.Charsets
import okhttp3.Call
import okhttp3.Callback
import okhttp3.EventListener
import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Request as OkHttpRequest
import okhttp3.Response as OkHttpResponse

/**
 * Takes a [Link] (hypermedia control) and converts it into a Request object to be executed.
 *
 * @receiver [Link]
 * @param [client] [OkHttpClient] the client that the [Request] will use to execute the HTTP Call.
 * @param [transformer] [ResponseTransformer] The transformer that will convert the raw [Response] into an OUT type.
 * @param [body] [String]? Will be used as the content of the request, with the link's Content-Type header or application/json if it has none.
 * @param [extra] Any additional data to be sent in the request.
 * @param [eventListener] [EventListener] Adds a listener to observe the resolution and progress of the HTTP Call
 * @return [Request]
 */
public fun <OUT, EXTRA> Link.asRequest(
    client: OkHttpClient,
    transformer: ResponseTransformer<OUT> = noOpResponseTransformer(),
    body: String?,
    extra: EXTRA? = null,
    eventListener: EventListener? = null
): Request<OUT, EXTRA> = asRequest(
    client,
    transformer,
    body?.toByteArray(Charsets.UTF_8)?.toRequestBody((headers["Content-Type"] ?: "application/json").toMediaTypeOrNull()) ?: ByteArray(0).toRequestBody(),
    extra,
    eventListener
)

/**
 * Takes a [Link] (hypermedia control) and converts it into a Request object to be executed.
 *
 * @receiver [Link]
 * @param [client] [OkHttpClient] the client that the [Request] will use to execute the HTTP Call.
 * @param [transformer] [ResponseTransformer] The transformer that will convert the raw [Response] into an OUT type.
 * @param [body] [String]? Will be used as the content of the request, with the link's Content-Type header or application/json if it has none.
 * @param [eventListener] [EventListener] Adds a listener to observe the resolution and progress of the HTTP Call
 * @return [Request]
 */
public fun <OUT> Link.asRequest(
    client: OkHttpClient,
    transformer: ResponseTransformer<OUT> = noOpResponseTransformer(),
    body: String?,
    eventListener: EventListener? = null
): Request<OUT, Unit> = asRequest(client, transformer, body, null, eventListener)

/**
 * Takes a [Link] (hypermedia control) and converts it into a Request object to be executed.
 *
 * @receiver [Link]
 * @param [client] [OkHttpClient] the client that the [Request] will use to execute the HTTP Call.
 * @param [transformer] [ResponseTransformer] The transformer that will convert the raw [Response] into an OUT type.
 * @param [requestBody] [RequestBody] that will be used as the body of the request.
 * @param [extra] Any additional data to be sent in the request.
 * @param [eventListener] [EventListener] Adds a listener to observe the resolution and progress of the HTTP Call
 * @return [Request]
 */
public fun <OUT, EXTRA> Link.asRequest(
    client: OkHttpClient,
    transformer: ResponseTransformer<OUT> = noOpResponseTransformer(),
    requestBody: RequestBody = ByteArray(0).toRequestBody(),
    extra: EXTRA? = null,
    eventListener: EventListener? = null
): Request<OUT, EXTRA> {
    // Runs before the URL is parsed, so its checks apply before anything is built.
    verify()
    // An href that does not parse as an HTTP or HTTPS URL fails here as a RequestException
    // wrapping an IllegalArgumentException, before any query parameters are added.
    val builder = href.toHttpUrlOrNull()?.newBuilder()
        ?: throw RequestException(cause = IllegalArgumentException("Unable to parse URL"))

    // Parameters are appended after any query already in the href and are encoded by OkHttp. A
    // name already present is added again, not replaced.
    queryParams.forEach { (param, value) ->
        builder.addQueryParameter(param, value)
    }

    // OkHttp validates header names and values here and throws IllegalArgumentException on invalid
    // ones.
    val requestBuilder = OkHttpRequest.Builder()
        .url(builder.build())
        .headers(headers.toHeaders())

    // GET and HEAD ignore requestBody. A method not listed here leaves the builder's default,
    // which is GET.
    when (method.uppercase()) {
        "GET" -> requestBuilder.get()
        "POST" -> requestBuilder.post(requestBody)
        "HEAD" -> requestBuilder.head()
        "PUT" -> requestBuilder.put(requestBody)
        "PATCH" -> requestBuilder.patch(requestBody)
        "DELETE" -> requestBuilder.delete(requestBody)
    }

    // All four timeouts are read as seconds, so a Link timeout of 30 becomes a 30-second limit.
    return Request(
        client,
        requestBuilder,
        transformer,
        timeout,
        readTimeout,
        writeTimeout,
        connectTimeout,
        TimeUnit.SECONDS,
        extra,
        eventListener
    )
}

/**
 * Takes a [Link] (hypermedia control) and converts it into a Request object to be executed.
 *
 * @receiver [Link]
 * @param [client] [OkHttpClient] the client that the [Request] will use to execute the HTTP Call.
 * @param [transformer] [ResponseTransformer] The transformer that will convert the raw [Response] into an OUT type.
 * @param [requestBody] [RequestBody] that will be used as the body of the request.
 * @return [Request]
 */
public fun <OUT> Link.asRequest(
    client: OkHttpClient,
    transformer: ResponseTransformer<OUT> = noOpResponseTransformer(),
    requestBody: RequestBody = ByteArray(0).toRequestBody()
): Request<OUT, Unit> = asRequest(client, transformer, requestBody, null)

/**
 * Builds a per-request copy of the client, which shares its connection pool and dispatcher. A
 * timeout of zero or less keeps the client's own setting.
 */
public fun <OUT, EXTRA> Request<OUT, EXTRA>.prepareCall(): Call {
    var clientBuilder = client.newBuilder()
    if (timeout > 0L) {
        clientBuilder = clientBuilder.callTimeout(timeout, timeoutUnit)
    }

    if (writeTimeout > 0L) {
        clientBuilder = clientBuilder.writeTimeout(writeTimeout, timeoutUnit)
    }

    if (readTimeout > 0L) {
        clientBuilder = clientBuilder.readTimeout(readTimeout, timeoutUnit)
    }

    if (connectTimeout > 0L) {
        clientBuilder = clientBuilder.connectTimeout(connectTimeout, timeoutUnit)
    }

    // The listener replaces any listener set on the shared client, for this call only.
    eventListener?.let { clientBuilder = clientBuilder.eventListener(eventListener) }

    // The request is rebuilt from the builder on every call, so each prepareCall returns a new
    // Call, and OkHttp lets a Call run only once.
    return clientBuilder.build().newCall(builder.build())
}

/**
 * Executes the [Request] on the current thread and blocks.
 *
 * @receiver [Request] The request to be executed.
 * @return [Response]
 */
@Throws(IOException::class)
public fun <OUT, EXTRA> Request<OUT, EXTRA>.execute(): Response<OUT> =
    transformer.transform(prepareCall().execute())

/**
 * Executes the [Request] asynchronously and does not block the current thread.
 * Failures are reported to the given callback.
 * @param [callback] [RequestCallback]
 */
public fun <OUT, EXTRA> Request<OUT, EXTRA>.execute(callback: RequestCallback) {
    prepareCall().enqueue(object : Callback {
        // Only I/O failures reach the callback here.
        override fun onFailure(call: Call, e: IOException) = callback.onFailure(e)

        override fun onResponse(call: Call, response: OkHttpResponse) {
            transformer.transform(response)
        }
    })
}
