/*
 * Retrofit declaration of one suspending GET on the teams endpoint, with each argument sent as a
 * query parameter.
 */
package com.dalrira.milb.data.socials

import com.dalrira.milb.data.socials.data.SocialsApiModel
import retrofit2.http.GET
import retrofit2.http.Query

internal interface SocialsApi {
    @GET("teams")
    suspend fun getTeamSocials(
        @Query("lang") lang: String,
        @Query("teamId") teamId: String,
        @Query("hydrate") hydration: String,
        @Query("fields") fields: String,
    ): SocialsApiModel
}
