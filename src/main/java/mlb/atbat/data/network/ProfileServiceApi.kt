/*
 * Declares the profile-service calls: reading and writing profile attributes with an Authorization
 * header supplied by the caller, and creating an account. Every method returns Response, so a
 * non-2xx status does not throw and callers must check isSuccessful themselves.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.ProfileServiceAttributes
import mlb.atbat.data.model.SignUpRequestData
import mlb.atbat.data.model.SignUpResponse
import mlb.atbat.domain.model.AuthTokenProvider
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileServiceApi {
    /**
     * The requested attribute list is fixed in the URL. Retrofit turns the AuthTokenProvider into
     * the header text through its string converter, which by default calls toString().
     */
    @GET("/api/v1/profile?attributes=primaryFavorite,followedTeams,cdVideoCaptions,favoritePlayer,doNotSell,contentPreferences")
    suspend fun getAttributes(@Header("Authorization") authToken: AuthTokenProvider): Response<ProfileServiceAttributes>

    @POST("/api/v1/profile")
    suspend fun setAttributes(
        @Body attributes: ProfileServiceAttributes,
        @Header("Authorization") authToken: AuthTokenProvider
    ): Response<Unit>

    /**
     * The path has no leading slash, so it resolves against the base URL's path, while the profile
     * paths above resolve from the host root.
     */
    @Headers("Content-Type: application/json")
    @POST("api/v1/users")
    suspend fun registerNewAccount(
        @Query("activate") activate: Boolean,
        @Query("namespace") namespace: String,
        @Body body: SignUpRequestData
    ): Response<SignUpResponse>

}
