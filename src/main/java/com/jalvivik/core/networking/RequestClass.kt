package com.jalvivik.core.networking

import com.jalvivik.core.networking.handlers.ResponseTransformer
import io.reactivex.Single
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.OkHttpClient
import okhttp3.Request as OkHttpRequest

/**
 * A prepared HTTP call: the client, the request being built, and the transformer for its response.
 * Made by [asRequest]; run with [execute], [call] or [prepareCall].
 */
class Request<OUT, EXTRA>(
    val client: OkHttpClient,
    val builder: OkHttpRequest.Builder,
    val transformer: ResponseTransformer<OUT>,
    val timeout: Long = 0L,
    val readTimeout: Long = 0L,
    val writeTimeout: Long = 0L,
    val connectTimeout: Long = 0L,
    val timeoutUnit: TimeUnit = TimeUnit.SECONDS,
    val extra: EXTRA? = null,
    val eventListener: EventListener? = null
)

/**
 * Runs [call] (from [prepareCall]) when subscribed. The response goes through the transformer; an
 * I/O failure goes to the transformer's exception path, which returns a response or throws.
 */
fun <OUT, EXTRA> Request<OUT, EXTRA>.call(call: Call): Single<Response<OUT>> = Single.fromCallable {
    try {
        call.execute()
    } catch (e: IOException) {
        return@fromCallable transformer.handleException(e, call.request())
    }.let { transformer.transform(it) }
}
