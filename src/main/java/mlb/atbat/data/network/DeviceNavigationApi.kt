/*
 * Fetches the device navigation menu JSON from a fixed path resolved relative to the Retrofit base
 * URL.
 */
package mlb.atbat.data.network

import mlb.atbat.data.config.DeviceNavigationResponse
import retrofit2.Response
import retrofit2.http.GET

interface DeviceNavigationApi {
    @GET("atbatconfig/cdmenu.json")
    suspend fun getMenuConfig(): Response<DeviceNavigationResponse>
}
