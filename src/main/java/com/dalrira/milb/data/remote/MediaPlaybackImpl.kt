/*
 * Builds a Retrofit client for media playback requests and forwards each call to it. Construction
 * adds an interceptor that puts the bearer token, a JSON content type and a device header on every
 * request. It also adds logging and user agent interceptors to a client builder from
 * DataDogProvider. Responses are decoded with a thread-local Json instance and returned as RxJava
 * 2 Observables.
 */
package com.dalrira.milb.data.remote

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.model.epgmodels.DAIPlaybackInfoNetworkResponse
import com.dalrira.milb.model.paywallmodels.MediaPlaybackResponse
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import com.dalrira.milb.utility.threadLocalJson

import io.reactivex.Observable

import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * The token is captured once by the header interceptor, so a new token needs a new instance.
 */
class MediaPlaybackImpl(baseUrl: String, token: String) : MediaPlaybackAPI {

    private val api: MediaPlaybackAPI

    init {

        val interceptor = Interceptor { chain ->
            return@Interceptor chain.proceed(
                chain.request()
                    .newBuilder()
                    .addHeader("Authorization", "Bearer " + token)
                    .addHeader("Content-Type", "application/json")
                    .addHeader("device", "ANDROID")
                    .build()
            )
        }

        // OkHttp runs interceptors in the order added, so logging sees the headers already set by
        // the first interceptor.
        val httpClient = DataDogProvider.syncWithDataDog(OkHttpClient.Builder()).apply {
            addInterceptor(interceptor)
            addInterceptor(httpLoggingInterceptor(false))
            addInterceptor(milbUserAgentInterceptor())
        }.build()

        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                threadLocalJson.get()!!
                    .asConverterFactory("application/json".toMediaType())
            )
            .client(httpClient)
            .build()
            .create(MediaPlaybackAPI::class.java)
    }

    /**
     * This is not an override, so it is reachable only through the MediaPlaybackImpl type, and it
     * always sends "ANDROID" as sdp.
     */
    fun getPlaybackUrl(gamePk: String): Observable<MediaPlaybackResponse> =
        api.getPlaybackUrl(gamePk, "ANDROID")

    override fun getPlaybackUrl(gamePk: String, sdp: String): Observable<MediaPlaybackResponse> =
        api.getPlaybackUrl(gamePk = gamePk, sdp = sdp)

    override fun getPlaybackInfoForDAI(
        gamePk: String,
        contentId: String
    ): Observable<DAIPlaybackInfoNetworkResponse> = api.getPlaybackInfoForDAI(gamePk, contentId)

}
