/*
 * Retrofit calls that list a principal's entitlements, clone entitlements and fulfill receipts.
 * Each returns a Response wrapper, so an HTTP error status arrives as a value the caller must
 * check rather than as a thrown exception.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.CloningRequestData
import mlb.atbat.data.model.EntitlementListResponse
import mlb.atbat.data.model.EntitlementResponse
import mlb.atbat.data.model.FulfilledEntitlementResponse
import mlb.atbat.data.model.FulfillmentRequestData
import mlb.atbat.domain.model.AuthTokenProvider
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface EntitlementServiceApi {
    /**
     * Defaults to a user principal with features included; Retrofit drops the Authorization header
     * when no token provider is passed.
     */
    @GET("/entitlements")
    suspend fun requestEntitlements(
        @Query("principalId") principalId: String,
        @Query("principalType") principalType: String = "user",
        @Query("includeFeatures") includeFeatures: Boolean = true,
        @Header("Authorization") authToken: AuthTokenProvider? = null
    ): Response<EntitlementListResponse>

    /**
     * Here the token provider is non-null, so the Authorization header is always sent.
     */
    @POST("/entitlements/clone")
    suspend fun cloneEntitlements(
        @Header("Authorization") oktaAccessToken: AuthTokenProvider,
        @Body request: CloningRequestData
    ): Response<List<EntitlementResponse>>


    @POST("/receipts/fulfill")
    suspend fun fulfillReceipts(
        @Body request: FulfillmentRequestData,
        @Header("Authorization") oktaAccessToken: AuthTokenProvider? = null
    ): Response<List<FulfilledEntitlementResponse>>
}
