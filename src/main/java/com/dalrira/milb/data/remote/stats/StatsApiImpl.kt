/*
 * Builds one Retrofit client for the stats service and exposes its calls as thin pass-throughs.
 * Setup happens once in init: an OkHttp builder is passed through DataDogProvider, then gets
 * logging and user-agent interceptors. That client backs a Retrofit instance with the configured
 * base URL, RxJava2 call adapters and a kotlinx serialization JSON converter. Only getTeams
 * reshapes the response.
 */
package com.dalrira.milb.data.remote.stats

import com.dalrira.milb.data.scoreboard.data.Team
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.remote.team.Slugs
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import com.dalrira.milb.utility.threadLocalJson
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class StatsApiImpl {

    /**
     * Read once at construction. Retrofit rejects a base URL that does not end in a slash, and the
     * relative routes resolve against it.
     */
    private var baseUrl = ConfigValue.STATS_API_BASE_URL.string()
    private val api: StatsApi

    init {
        val client = DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor())
            .build()

        api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                threadLocalJson.get()!!.asConverterFactory(
                    "application/json".toMediaType()
                    )
            )
            .client(client)
            .build()
            .create(StatsApi::class.java)
    }

    /**
     * These delegate and set no scheduler, so callers choose the threading.
     */
    fun getSchedule(gamePK: String, hydration: String): Observable<ScheduleResponse> = api.getSchedule(gamePK, hydration)

    fun getSchedule(sportId: String, date: String, hydration: String): Observable<ScheduleResponse> =
        api.getSchedule(sportId, date, hydration)

    fun getSlugInfo(sportIds: String, activeStatus: String): Observable<Slugs> = api.getSlugInfo(sportIds, activeStatus)

    fun getScoreboardSchedule(teamId: String, hydrate: String): Observable<StatsTeamsScheduleResponse> =
        api.getScoreboardSchedule(teamId, hydrate)

    fun getTeamSocial(teamId: String, hydrate: String, fields: String): Observable<StatsTeamSocials> =
        api.getTeamSocial(teamId, hydrate, fields)

    /**
     * Unwraps the response object to its team list, turning a missing list into an empty list
     * rather than null.
     */
    fun getTeams(sportIds: String, hydrate: String): Observable<List<Team>> = api.getTeams(sportIds, hydrate).map { it.teams.orEmpty() }
}
