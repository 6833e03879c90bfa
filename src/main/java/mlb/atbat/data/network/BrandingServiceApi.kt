/*
 * Fetches the branding JSON from a fixed path with no leading slash, so it resolves relative to
 * the Retrofit base URL.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.branding.BrandingServiceResponse
import retrofit2.Response
import retrofit2.http.GET

interface BrandingServiceApi {
    @GET("atbatconfig/branding.json")
    suspend fun getBranding(): Response<BrandingServiceResponse>
}
