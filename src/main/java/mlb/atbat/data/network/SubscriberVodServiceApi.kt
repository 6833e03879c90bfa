/*
 * Sends a GET to the svod endpoint with caller-supplied query options, plus optional Authorization
 * and mobile_guid headers.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.SubscriberVodAuthResponse
import mlb.atbat.domain.model.AuthTokenProvider
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.QueryMap

interface SubscriberVodServiceApi {
    /**
     * Retrofit leaves out a header whose value is null, and it sends the token object using its
     * string conversion.
     */
    @GET("/svod")
    suspend fun authenticateSubscriberVod(
        @QueryMap options: Map<String, String>,
        @Header("Authorization") authToken: AuthTokenProvider? = null,
        @Header("mobile_guid") receipt: String? = null
    ): Response<SubscriberVodAuthResponse>
}
