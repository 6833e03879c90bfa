/*
 * Fetches the same scoreboardflip.json in two ways: as a Call for the caller to execute or
 * enqueue, or as a suspend function returning Response.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.ScoreboardFlipResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET

interface ScoreboardConfigApi {
    @GET("atbatconfig/scoreboardflip.json")
    fun getScoreboardFlip(): Call<ScoreboardFlipResponse>

    @GET("atbatconfig/scoreboardflip.json")
    suspend fun getConfig(): Response<ScoreboardFlipResponse>
}
