/*
 * v3 form of the EPG search by game or by date: hydrate and language are gone, and each call
 * instead requires an Experience value sent as the exp query parameter.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.epg.v3.EpgV3ServiceSearchResponse
import mlb.atbat.domain.model.AuthTokenProvider
import mlb.atbat.domain.model.media.Experience
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Query

interface EpgV3ServiceApi {
    /**
     * exp has no default, so callers must name it even though the parameters around it are
     * optional; cachebust defaults to false and is always sent.
     */
    @GET("/api/epg/v3/search")
    suspend fun searchByGamePk(
        @Query("gamePk") gamePk: Int,
        @Query("zipCode") zipCode: String? = null,
        @Query("countryCode") countryCode: String? = null,
        @Query("cachebust") cachebust: Boolean = false,
        @Query("exp") exp: Experience,
        @Header("X-OKTA-ID") oktaId: String? = null,
        @Header("X-RECEIPT") receiptId: String? = null,
        @Header("Authorization") authToken: AuthTokenProvider? = null
    ): Response<EpgV3ServiceSearchResponse>

    /**
     * Like the v2 date search, it adds X-OTT: true and repeats followedTeam once per team id in
     * the list.
     */
    @GET("/api/epg/v3/search")
    @Headers("X-OTT: true")
    suspend fun searchByDate(
        @Query("date") date: String,
        @Query("zipCode") zipCode: String? = null,
        @Query("countryCode") countryCode: String? = null,
        @Query("cachebust") cachebust: Boolean = false,
        @Query("favoriteTeam") favoriteTeam: Int? = null,
        @Query("followedTeam") followedTeams: List<Int>? = null,
        @Query("exp") exp: Experience,
        @Header("X-OKTA-ID") oktaId: String? = null,
        @Header("X-RECEIPT") receiptId: String? = null,
        @Header("Authorization") authToken: AuthTokenProvider? = null
    ): Response<EpgV3ServiceSearchResponse>
}
