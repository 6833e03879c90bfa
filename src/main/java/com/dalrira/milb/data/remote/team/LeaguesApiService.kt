/*
 * Builds the Retrofit client for the leagues endpoint once, when the service is constructed, and
 * offers a call that fetches the list on a background thread. The base URL comes from
 * configuration, and Datadog is set up on the HTTP client before the logging and user-agent
 * interceptors are added.
 */
package com.dalrira.milb.data.remote.team

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import com.dalrira.milb.utility.threadLocalJson
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class LeaguesApiService {

    val api: LeaguesApi

    init {
        val baseUrl = ConfigValue.STITCH_API_BASE_URL.string()
        // Datadog setup runs on the builder first, and the interceptors chained after it end up on
        // the same client.
        val httpClient = DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor())
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(threadLocalJson.get()!!.asConverterFactory("application/json".toMediaType()))
            .client(httpClient)
            .build()
        api = retrofit.create(LeaguesApi::class.java)
    }

    fun getLeagues(): Observable<List<League>> {
        // subscribeOn moves the network call onto the IO scheduler, and callers still pick where
        // they observe the results.
        return api.getLeagues().subscribeOn(Schedulers.io())
    }
}
