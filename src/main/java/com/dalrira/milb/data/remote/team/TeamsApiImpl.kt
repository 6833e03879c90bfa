/*
 * Builds a Retrofit client for team data and exposes its single request. The base URL comes from
 * ConfigValue. Responses are decoded by the thread's kotlinx Json through a converter, and calls
 * are returned as RxJava2 Observables.
 */
package com.dalrira.milb.data.remote.team

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.getThreadLocalJson
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class TeamsApiImpl {
    private val baseUrl = ConfigValue.STITCH_API_BASE_URL.string()

    /**
     * Built once per instance during construction, so every TeamsApiImpl creates its own OkHttp
     * client; Retrofit rejects a base URL not ending in a slash.
     */
    private val api: TeamsApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                getThreadLocalJson().get()!!.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .client(
                DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
                    .addInterceptor(httpLoggingInterceptor(false))
                    .addInterceptor(milbUserAgentInterceptor())
                    .build()
            )
            .build()
            .create(TeamsApi::class.java)

    fun getTeams(): Observable<List<Team>> {
        return api.getTeams()
    }
}
