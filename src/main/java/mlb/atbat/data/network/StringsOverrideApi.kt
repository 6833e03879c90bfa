/*
 * Fetches string overrides as a three-level nested map of strings, wrapped in a raw Response.
 */
package mlb.atbat.data.network

import retrofit2.Response
import retrofit2.http.GET

interface StringsOverrideApi {
    @GET("/android/strings.json")
    suspend fun getStringOverride(): Response<Map<String, Map<String, Map<String, String>>>>
}
