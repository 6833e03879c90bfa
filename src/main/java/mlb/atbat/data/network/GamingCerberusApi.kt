/*
 * Arcade hub calls that send an API key per call in X-API-KEY: loading hub content, listing
 * countries and reporting a game click. The optional uid and language query values are dropped
 * when null.
 */
package mlb.atbat.data.network

import mlb.atbat.domain.model.gaming.apiResponses.CountryListResponse
import mlb.atbat.domain.model.gaming.apiResponses.GenericGamingResponse
import mlb.atbat.domain.model.gaming.apiResponses.HubContentResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface GamingCerberusApi {
    /**
     * Hub content can be requested without a uid, since Retrofit omits the null query value.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/arcade/hub/v1")
    suspend fun getHubContent(
        @Header("X-API-KEY") key: String,
        @Query("uid") uid: String? = null,
        @Query("language") language: String? = null,
    ): Response<HubContentResponse>

    @Headers("Content-Type: application/json")
    @GET("/api/arcade/countries/v1")
    suspend fun getCountryList(
        @Header("X-API-KEY") key: String,
    ): Response<CountryListResponse>

    /**
     * A POST with no body: the required gameId and the optional uid both travel as query
     * parameters.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/arcade/hub/v1/click")
    suspend fun gameClick(
        @Header("X-API-KEY") key: String,
        @Query("uid") uid: String? = null,
        @Query("gameId") gameId: String,
    ): Response<GenericGamingResponse>

}
