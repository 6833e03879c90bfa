/*
 * Declares a Retrofit GET call that fetches entitlements for one principal as an RxJava
 * Observable.
 */
package com.dalrira.milb.data.remote.entitlements

import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface EntitlementRetrofitInterface {
    /**
     * includeFeatures is always sent; Retrofit leaves out the header or query parameter when its
     * argument is null.
     */
    @GET("entitlements")
    fun getTeams(
        @Header("Authorization") bearerToken: String?,
        @Query("principalId") oktaUserId: String?,
        @Query("includeFeatures") includeFeatures: Boolean,
        @Query("principalType") principalType: String?
    ): Observable<EntitlementApiModel>
}
