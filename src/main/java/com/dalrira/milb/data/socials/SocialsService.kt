/*
 * Builds a Retrofit client once, at construction, and uses it to fetch one team's social links.
 * The init block assembles an OkHttp client with DataDog hooks, logging and a user-agent
 * interceptor. It reads the base URL from ConfigRepository and creates the SocialsApi proxy.
 * getTeamSocials then wraps the caller's team id with fixed language, hydration and field-filter
 * query values.
 */
package com.dalrira.milb.data.socials

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.socials.data.SocialsApiModel
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import com.dalrira.milb.utility.threadLocalJson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class SocialsService(configRepository: ConfigRepository) {

    private val api: SocialsApi

    suspend fun getTeamSocials(teamId: String): SocialsApiModel {
        return api.getTeamSocials(
            lang = DEFAULT_LANGUAGE,
            teamId = teamId,
            hydration = DEFAULT_HYDRATION,
            fields = DEFAULT_FIELDS
        )
    }

    companion object {
        private const val DEFAULT_LANGUAGE = "en"
        private const val DEFAULT_HYDRATION = "social"
        /**
         * Field filter that narrows the response to team ids, names and the social entries for
         * each listed network.
         */
        private const val DEFAULT_FIELDS =
            "teams,id,name,social,facebook,instagram,pinterest,snapchat,twitter,youtube,tiktok,tumblr"
    }

    init {
        val httpClient =
            DataDogProvider.syncWithDataDog(OkHttpClient.Builder()).addInterceptor(httpLoggingInterceptor(false))
                .addInterceptor(milbUserAgentInterceptor()).build()

        api = Retrofit.Builder().baseUrl(configRepository.stringValueFor(ConfigValue.STATS_API_BASE_URL))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                threadLocalJson.get()!!.asConverterFactory("application/json".toMediaType())
            ).client(httpClient).build().create(SocialsApi::class.java)
    }
}
