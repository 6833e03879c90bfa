/*
 * Builds the profile API client once at construction and wraps its calls. Callers pass a bare
 * token, which is sent with a "Bearer " prefix, and get back Observables that subscribe on the IO
 * scheduler. Reads fetch the profile, optionally limited to some attributes. Updates post a model
 * that carries only team choices.
 */
package com.dalrira.milb.data.remote.profile

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.BuildConfig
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

class ProfileService {

    private val api: ProfileApi

    init {
        val okHttpClient = DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor()).build()

        api = Retrofit.Builder()
            .baseUrl(ConfigValue.PROFILE_API_BASE_URL.string().ifBlank {
                if (BuildConfig.IS_USING_PROD_API) ProfileApi.BASE_URL_PROD else ProfileApi.BASE_URL_QA
            })
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(threadLocalJson.get()!!.asConverterFactory("application/json".toMediaType()))
            .client(okHttpClient)
            .build()
            .create(ProfileApi::class.java)
    }

    /**
     * @param authToken token for accessing the profile api
     * @param attributes if set, this defines what attributes to be returned by the service
     */
    fun getProfile(authToken: String, attributes: String? = null): Observable<ProfileApiModel> {
        // A non-null attributes value, even an empty one, is sent as the query; null uses the
        // endpoint without it.
        return attributes?.let {
            api.profile("Bearer $authToken", it).subscribeOn(Schedulers.io())
            } ?: api.profile("Bearer $authToken")
            .subscribeOn(Schedulers.io())
    }

    fun updateUserTeams(
        authToken: String,
        userFavorite: Int?,
        userFollowed: List<Int>?
    ): Observable<ProfileApiPostResponseModel> {
        // A null favorite is sent as -1 and a null followed list as an empty list, so neither
        // field is ever null in the body.
        return api.postProfile("Bearer $authToken", ProfileApiModel(primaryFavoriteMiLB = userFavorite ?: -1, followedTeamsMiLB = userFollowed ?: listOf()))
            .subscribeOn(Schedulers.io())
    }
}
