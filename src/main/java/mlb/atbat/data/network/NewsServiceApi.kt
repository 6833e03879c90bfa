/*
 * Retrofit endpoint that fetches a news index for one language and team, both placed in the URL as
 * path segments.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.ForgeNewsIndexResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface NewsServiceApi {
    @GET("/api/news/v1/index/{lang}/{teamId}")
    suspend fun getNewsIndex(
        @Path("lang") lang: String,
        @Path("teamId") teamId: String
    ): Response<ForgeNewsIndexResponse>
}
