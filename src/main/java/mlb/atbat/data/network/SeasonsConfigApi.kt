/*
 * Fetches seasons.json either as a Call to execute or enqueue or through a suspend function, and
 * only the suspend variant adds the cb query parameter.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.SeasonsConfigResponse
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.GET

interface SeasonsConfigApi {
    @GET("atbatconfig/seasons.json")
    fun getSeasons(): Call<SeasonsConfigResponse>

    @GET("atbatconfig/seasons.json?cb=asdfasdf")
    suspend fun getConfig(): Response<SeasonsConfigResponse>
}
