/*
 * Fetches a team's earlier and upcoming games from the stats API. The constructor builds the
 * OkHttp client and Retrofit instance once, using the base URL from ConfigRepository and the
 * thread's kotlinx Json converter. getScoreboardGames then joins two schedule hydrations into the
 * hydrate query.
 */
package com.dalrira.milb.data.scoreboard

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.dalrira.milb.data.config.ConfigRepository
import com.dalrira.milb.data.config.ConfigValue
import com.dalrira.milb.data.scoreboard.data.ScoreboardGamesApiModel
import com.dalrira.milb.domain.datadog.DataDogProvider
import com.dalrira.milb.utility.getThreadLocalJson
import com.dalrira.milb.utility.httpLoggingInterceptor
import com.dalrira.milb.utility.milbUserAgentInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

class ScoreboardGamesApiService(
    configRepository: ConfigRepository
) {
    private val api: ScoreboardGamesApi

    init {
        val client = DataDogProvider.syncWithDataDog(OkHttpClient.Builder())
            .addInterceptor(httpLoggingInterceptor(false))
            .addInterceptor(milbUserAgentInterceptor())
            .build()

        // The api val is assigned only here, so it is ready before any call and never replaced.
        api = Retrofit.Builder()
            .baseUrl(configRepository.stringValueFor(ConfigValue.STATS_API_BASE_URL))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(
                getThreadLocalJson().get()!!.asConverterFactory(
                    "application/json".toMediaType()
                )
            )
            .client(client)
            .build()
            .create(ScoreboardGamesApi::class.java)
    }

    /**
     * The hydrate value is the next-schedule expression, a comma, then the previous-schedule one,
     * e.g. nextSchedule(date=X,season=Y,...),previousSchedule(date=X,season=Y,...) with the same
     * date and season in both.
     */
    suspend fun getScoreboardGames(teamId: String?, refDate: String?, season: String?): ScoreboardGamesApiModel {
        return api.getScoreboardGames(
            teamId = teamId,
            hydration = "${buildStatsTeamScheduleHydration(refDate, season, true)}," +
                    buildStatsTeamScheduleHydration(refDate, season, false)
        )
    }

    private fun buildStatsTeamScheduleHydration(refDate: String?, season: String?, future: Boolean): String {
        // The string template writes a null refDate or season into the query as the literal text
        // null.
        val scheduleKey = if (future) "nextSchedule" else "previousSchedule"

        return "$scheduleKey(date=$refDate,season=$season,limit=4,gameType=[E,S,R,A,F,D,L,W,C],team,linescore(matchup,runners),flags,liveLookin,review,broadcasts(all),decisions,person(currentTeam,appContext=minorLeague),probablePitcher,stats,game(content(summary,media(epg)),tickets,promotions),xrefId,seriesStatus(useOverride=true))"
    }
}
