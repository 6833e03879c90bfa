/*
 * Fetches the per-language app navigation JSON; with the default lang, the path resolves to
 * atbatconfig/appnavigation_en.json.
 */
package mlb.atbat.data.network

import mlb.atbat.data.config.AppNavigationResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface AppNavigationApi {
    @GET("atbatconfig/appnavigation_{lang}.json")
    suspend fun getMenuConfig(@Path("lang") lang: String = "en"): Response<AppNavigationResponse>
}
