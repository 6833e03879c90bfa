/*
 * Arcade user calls that take the Authorization value as a plain string, sent unchanged as the
 * header, rather than as a token provider.
 */
package mlb.atbat.data.network

import mlb.atbat.domain.model.gaming.CountryOfResidence
import mlb.atbat.domain.model.gaming.apiResponses.GenericGamingResponse
import mlb.atbat.domain.model.gaming.apiResponses.RefreshGamingProfileResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface GamingGarrisonApi {
    /**
     * hardRefresh defaults to false and is always sent as a query parameter.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/arcade/users/v1/refresh")
    suspend fun refreshGamingProfile(
        @Header("Authorization") bearerToken: String,
        @Query("hardRefresh") hardRefresh: Boolean = false,
    ): Response<RefreshGamingProfileResponse>


    /**
     * The uid fills the path segment, and the CountryOfResidence object is converted into the
     * request body.
     */
    @Headers("Content-Type: application/json")
    @PUT("/api/arcade/users/v1/{uid}/country")
    suspend fun setCountryOfResidence(
        @Header("Authorization") bearerToken: String,
        @Path("uid") uid: String,
        @Body body: CountryOfResidence
    ): Response<GenericGamingResponse>
}
