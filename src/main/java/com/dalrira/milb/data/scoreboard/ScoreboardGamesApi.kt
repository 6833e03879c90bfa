/*
 * Suspend Retrofit call to teams/{teamId} with a hydrate query; Retrofit rejects a null teamId for
 * the path.
 */
package com.dalrira.milb.data.scoreboard

import com.dalrira.milb.data.scoreboard.data.ScoreboardGamesApiModel
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ScoreboardGamesApi {
    @GET("teams/{teamId}")
    suspend fun getScoreboardGames(
        @Path("teamId") teamId: String?,
        @Query("hydrate") hydration: String
    ): ScoreboardGamesApiModel
}
