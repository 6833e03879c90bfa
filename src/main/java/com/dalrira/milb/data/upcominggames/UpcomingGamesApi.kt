/*
 * Declares the Retrofit schedule endpoint. It is one suspending GET whose annotated parameters
 * become query entries and whose JSON body is decoded into an UpcomingGamesApiModel.
 */
package com.dalrira.milb.data.upcominggames

import com.dalrira.milb.data.upcominggames.data.UpcomingGamesApiModel

import retrofit2.http.GET
import retrofit2.http.Query

interface UpcomingGamesApi {

    /**
     * Every value is a plain string, so callers must preformat dates and comma-join ids before
     * calling.
     */
    @GET("schedule")
    suspend fun getUpcomingGames(
        @Query("lang") lang: String,
        @Query("sportId") sportId: String,
        @Query("hydrate") hydration: String,
        @Query("season") season: String,
        @Query("startDate") startDate: String,
        @Query("endDate") endDate: String,
        @Query("teamId") teamId: String,
        @Query("eventTypes") eventTypes: String,
        @Query("scheduleTypes") scheduleTypes: String,
    ): UpcomingGamesApiModel
}
