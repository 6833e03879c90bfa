/*
 * Fetches a team's mashup JSON and returns the parsed body directly rather than a Response.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.TeamMashupApiResponse
import retrofit2.HttpException
import retrofit2.http.GET
import retrofit2.http.Path

interface TeamMashupApi {
    /**
     * With no Response wrapper, a non-2xx status reaches the caller as a thrown HttpException.
     */
    @Throws(HttpException::class)
    @GET("cms/search/atbat/{lang}/android/phone/{teamid}.json")
    suspend fun getTeamMashupAsync(
        @Path("lang") lang: String = "en",
        @Path("teamid") teamid: String
    ): TeamMashupApiResponse
}
