/*
 * Fetches a JWT whose response body is read as a String, either with an optional auth token
 * provider or from a receipt.
 */
package mlb.atbat.data.network

import mlb.atbat.domain.model.AuthTokenProvider
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface JwtApi {
    /**
     * principalId is omitted when null; os and appname have default values.
     */
    @GET("/api/v3/jwt")
    suspend fun getJwtToken(
        @Header("Authorization") authToken: AuthTokenProvider? = null,
        @Query("did") did: String = "",
        @Query("os") os: String = "Android",
        @Query("appname") appname: String = "At Bat",
        @Query("principalId") principalId: String? = null,
    ): Response<String>

    /**
     * Sends no Authorization header, and every query parameter has a default, so all four are
     * always sent.
     */
    @GET("/api/v3/jwt/receipt")
    suspend fun getJwtTokenFromReceipt(
        @Query("did") did: String = "",
        @Query("principalId") principalId: String = "",
        @Query("os") os: String = "Android",
        @Query("appname") appname: String = "At Bat"
    ): Response<String>
}
