/*
 * Retrofit calls for the v2 EPG search, by one game or by date, plus a v1 verify over a list of
 * games. Location, identity, receipt and auth values are nullable parameters, and Retrofit leaves
 * out any query parameter or header whose value is null, so callers pass only what they have.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.epg.EpgServiceSearchResponse
import mlb.atbat.data.model.epg.EpgServiceVerifyResponse
import mlb.atbat.domain.model.AuthTokenProvider
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface EpgServiceApi {
    /**
     * Searches one game; hydrate has no default, so every caller must supply it, while language
     * falls back to en.
     */
    @GET("/api/epg/v2/search")
    suspend fun searchByGamePk(
        @Query("gamePk") gamePk: Int,
        @Query("hydrate") hydrate: String,
        @Query("zipCode") zipCode: String? = null,
        @Query("countryCode") countryCode: String? = null,
        @Header("X-OKTA-ID") oktaId: String? = null,
        @Header("X-RECEIPT") receiptId: String? = null,
        @Header("Authorization") authToken: AuthTokenProvider? = null,
        @Query("language") lang: String = "en"
    ): Response<EpgServiceSearchResponse>

    /**
     * Adds a fixed X-OTT: true header. Each followed team becomes its own parameter, so [1, 2]
     * yields followedTeam=1&followedTeam=2; cachebust defaults to false and is still sent.
     */
    @GET("/api/epg/v2/search")
    @Headers("X-OTT: true")
    suspend fun searchByDate(
        @Query("date") date: String,
        @Query("hydrate") hydrate: String,
        @Query("zipCode") zipCode: String? = null,
        @Query("countryCode") countryCode: String? = null,
        @Query("cachebust") cachebust: Boolean = false,
        @Header("X-OKTA-ID") oktaId: String? = null,
        @Query("favoriteTeam") favoriteTeam: Int? = null,
        @Query("followedTeam") followedTeams: List<Int>? = null,
        @Header("X-RECEIPT") receiptId: String? = null,
        @Header("Authorization") authToken: AuthTokenProvider? = null,
        @Query("language") lang: String = "en"
    ): Response<EpgServiceSearchResponse>

    /**
     * Every id in gamePks is sent as a repeated gamePk query parameter.
     */
    @GET("/api/epg/v1/verify")
    suspend fun verify(
        @Query("gamePk") gamePks: List<Int>,
        @Query("zipCode") zipCode: String? = null,
        @Header("X-OKTA-ID") oktaId: String? = null,
        @Header("X-RECEIPT") receiptId: String? = null,
        @Header("Authorization") authToken: AuthTokenProvider? = null
    ): Response<EpgServiceVerifyResponse>
}
