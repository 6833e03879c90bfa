/*
 * Wraps a Retrofit interface for entitlement lookups at a base URL read from configuration. Unlike
 * the playback client, no token is fixed in the client, so one instance can serve any user. Each
 * token is passed per call as an Authorization argument. Responses decode with the thread-local
 * Json into EntitlementApiModel Observables.
 */
package com.dalrira.milb.data.remote.entitlements

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import com.dalrira.milb.utility.threadLocalJson

import io.reactivex.Observable

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class EntitlementApi {
    /**
     * The config value is read once when the object is built, so later config changes do not
     * affect an existing instance.
     */
    private val baseUrl: String = ConfigValue.MLB_ENTITLEMENT_API.string()

    private val api: EntitlementRetrofitInterface

    init {
        val httpClient = DataDogProvider.syncWithDataDog(OkHttpClient.Builder()).apply {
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
            .create(EntitlementRetrofitInterface::class.java)
    }

    /**
     * Always sends includeFeatures=false and principalType "user".
     */
    fun getEntitlements(token: String, userId: String): Observable<EntitlementApiModel> {
        // The "Bearer " prefix is added here, so callers pass the raw token.
        return api.getTeams("Bearer $token", userId, includeFeatures = false, principalType = "user")
    }
}
