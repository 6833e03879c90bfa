/*
 * Reads the same stats.json config in two forms: a suspending Response, or a Call that the caller
 * must execute or enqueue itself.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.StatsConfigResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET

interface StatsConfigApi {

    @GET("atbatconfig/stats.json")
    suspend fun getConfig(): Response<StatsConfigResponse>

    @GET("atbatconfig/stats.json")
    fun getScoreboardFlip(): Call<StatsConfigResponse>
}
