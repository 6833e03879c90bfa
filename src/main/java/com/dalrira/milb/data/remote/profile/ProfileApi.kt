/*
 * Retrofit endpoints for the profile resource: a plain GET, a GET narrowed by an attributes query,
 * and a POST of a whole profile model, each taking the full Authorization header value.
 */
package com.dalrira.milb.data.remote.profile

import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ProfileApi {
    @GET("profile")
    fun profile(@Header("Authorization") authorization: String): Observable<ProfileApiModel>

    @GET("profile")
    fun profile(
        @Header("Authorization") authorization: String,
        @Query("attributes") attributes: String
    ): Observable<ProfileApiModel>

    @POST("profile")
    fun postProfile(@Header("Authorization") authorization: String, @Body body: ProfileApiModel): Observable<ProfileApiPostResponseModel>

    /**
     * Fallback base URLs, chosen by ProfileService when the configured URL is blank.
     */
    companion object {
        const val BASE_URL_PROD = "https://profile.example/api/v1/"
        const val BASE_URL_QA = "https://profile-qa.example/api/v1/"
    }
}
