/*
 * Retrofit endpoint for the menu config JSON, whose relative path resolves under the base URL.
 */
package mlb.atbat.data.network

import mlb.atbat.data.config.MainMenuConfig
import retrofit2.Response
import retrofit2.http.GET

interface MenuConfigApi {
    @GET("atbatconfig/menuConfig.json")
    suspend fun getMenuConfig(): Response<MainMenuConfig>
}
