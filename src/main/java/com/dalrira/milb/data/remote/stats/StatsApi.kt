/*
 * Declares the Retrofit endpoints of the stats service, each returning an RxJava Observable that
 * sends the request when subscribed. Arguments marked @Query become URL query parameters, and the
 * teams/{teamId} route puts its id into the path instead.
 */
package com.dalrira.milb.data.remote.stats

import com.dalrira.milb.data.remote.team.Slugs
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface StatsApi {
    @GET("schedule")
    fun getSchedule(
        @Query("gamePk") gamePK: String,
        @Query("hydrate") hydration: String
    ): Observable<ScheduleResponse>

    /**
     * Shares the schedule route with the overload above, selecting by sport id and date instead of
     * game key.
     */
    @GET("schedule")
    fun getSchedule(
        @Query("sportId") sportId: String,
        @Query("date") date: String,
        @Query("hydrate") hydration: String
    ): Observable<ScheduleResponse>

    @GET("teams")
    fun getSlugInfo(
        @Query("sportIds") sportIds: String,
        @Query("activeStatus") activeStatus: String
    ): Observable<Slugs>

    @GET("teams/{teamId}")
    fun getScoreboardSchedule(
        @Path("teamId") teamId: String,
        @Query("hydrate") hydration: String
    ): Observable<StatsTeamsScheduleResponse>

    @GET("teams")
    fun getTeamSocial(
        @Query("teamId") teamId: String,
        @Query("hydrate") hydration: String,
        @Query("fields") fields: String
    ): Observable<StatsTeamSocials>

    /**
     * The body is an object wrapping the teams list, as for the other teams routes.
     */
    @GET("teams")
    fun getTeams(
        @Query("sportIds") sportIds: String,
        @Query("hydrate") hydration: String
    ): Observable<StatsTeamsResponse>
}
