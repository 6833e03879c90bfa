/*
 * Fetches a URL's body as a string through an RxJava Observable and decodes JSON with a lenient
 * Json instance kept per thread. callUrl enqueues one asynchronous OkHttp call per subscription.
 * It emits the body once and then completes, or it errors on an I/O failure or a non-success code.
 * retrieveTeamMoreData puts the slug into a configured URL and decodes the result as
 * ForgeTeamMore.
 */
package com.dalrira.milb.utility

import com.dalrira.milb.data.config.ConfigParamPlaceholder
import com.dalrira.milb.data.config.ConfigUtil
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.remote.ForgeTeamMore
import com.dalrira.milb.domain.datadog.DataDogProvider
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

// One lenient Json instance per thread
internal val threadLocalJson: ThreadLocal<Json> = ThreadLocal.withInitial {
    // ignoreUnknownKeys lets payloads carry fields that the target class does not declare, without
    // failing to decode.
    Json { ignoreUnknownKeys = true}
}

@JvmName("threadLocalJsonHolder")
internal fun getThreadLocalJson(): ThreadLocal<Json> = threadLocalJson

/**
 * Because T is reified, the serializer for T is resolved at the call site from this thread's Json
 * module; malformed JSON or a type mismatch throws.
 */
internal inline fun <reified T> String.parseJsonAsClass(): T {
    val json = threadLocalJson.get()!!
    return json.decodeFromString(json.serializersModule.serializer(), this)
}

fun callUrl(url: String): Observable<String> {
    return Observable.create { emitter ->
        val request = Request.Builder()
            .url(url)
            .build()

        // Each subscription builds a new client, passed through DataDogProvider, and adds the
        // logging and user-agent interceptors.
        DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor())
            .build()
            .newCall(request)
            .enqueue(object : Callback {

                override fun onFailure(call: Call, e: IOException) {
                    // tryOnError avoids an undeliverable-error crash if the subscriber has already
                    // disposed.
                    emitter.tryOnError(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (response.isSuccessful) {
                        response.body!!.use { body ->
                            try {
                                // Any failure while reading the body goes to the emitter instead
                                // of escaping the OkHttp callback thread.
                                emitter.onNext(body.string())
                                emitter.onComplete()
                            } catch (e: Throwable) {
                                emitter.tryOnError(e)
                            }
                        }
                    } else {
                        // A non-success code such as 404 becomes a BadResponseException that
                        // carries the code and the URL.
                        emitter.tryOnError(
                            BadResponseException(
                                "Unsuccessful response code [${response.code}] for " +
                                        "url: $url"
                            )
                        )
                        // The response is closed here because the success branch's use block never
                        // runs for it.
                        response.close()
                    }
                }

            })
    }
}

fun retrieveTeamMoreData(slug: String): Observable<ForgeTeamMore> {
    val forgeTeamPageUrl =
        ConfigUtil.replacePlaceholdersWithValues(
            mapOf(ConfigParamPlaceholder.SLUG to slug),
            ConfigValue.TEAM_MORE_FORGE_URL.string()
        )

    return callUrl(forgeTeamPageUrl)
        .map {
            // map runs on the thread that delivers the response, which is OkHttp's callback thread
            // and not the io scheduler.
            threadLocalJson.get()!!.decodeFromString<ForgeTeamMore>(it)
        }
        .subscribeOn(Schedulers.io())

}
