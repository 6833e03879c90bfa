/*
 * Builds one Retrofit client per instance and turns a season, team id and date range into a
 * schedule request. The base URL is read from config once at construction, so a changed config
 * value takes effect only in a new instance. getGames fills every other query field from fixed
 * defaults and formats both dates before calling UpcomingGamesApi.
 */
package com.dalrira.milb.data.upcominggames

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.upcominggames.data.UpcomingGamesApiModel
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import com.dalrira.milb.utility.threadLocalJson

import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class UpcomingGamesService(
    configRepository: ConfigRepository
) {
    /**
     * Responses are decoded with the shared thread-local Json. The OkHttp builder is first passed
     * through DataDogProvider, then gets the logging and user-agent interceptors.
     */
    private val api: UpcomingGamesApi = Retrofit.Builder()
        .baseUrl(configRepository.stringValueFor(value = ConfigValue.STATS_API_BASE_URL))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(
            threadLocalJson.get()!!.asConverterFactory(
                "application/json".toMediaType()
            )
        )
        .client(
            DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
                .addInterceptor(httpLoggingInterceptor(false))
                .addInterceptor(milbUserAgentInterceptor())
                .build()
        )
        .build().create(UpcomingGamesApi::class.java)

    suspend fun getGames(
        season: String,
        teamId: String,
        startDate: ZonedDateTime,
        endDate: ZonedDateTime
    ): UpcomingGamesApiModel {
        return api.getUpcomingGames(
            DEFAULT_LANGUAGE,
            DEFAULT_SPORT_IDS,
            DEFAULT_HYDRATION,
            season,
            dateToStringFormatter(startDate),
            dateToStringFormatter(endDate),
            teamId,
            DEFAULT_EVENT_TYPES,
            DEFAULT_SCHEDULE_TYPES
        )
    }

    /**
     * Keeps only the local calendar date and drops the time and zone: month 4, day 5 of year Y
     * becomes 04/05/Y.
     */
    private fun dateToStringFormatter(date: ZonedDateTime): String =
        date.format(DateTimeFormatter.ofPattern("MM/dd/yyyy"))

    companion object {
        private const val DEFAULT_LANGUAGE = "en"
        private const val DEFAULT_SPORT_IDS = "11,12,13,14,16"
        private const val DEFAULT_EVENT_TYPES = "primary"
        // Asks the API to embed venue timezone and location, plus game tickets and promotions, in
        // each returned game.
        private const val DEFAULT_HYDRATION = "venue(timezone,location),game(tickets,promotions)"
        private const val DEFAULT_SCHEDULE_TYPES = "games"
    }
}
