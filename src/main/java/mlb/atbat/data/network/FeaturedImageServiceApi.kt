/*
 * Fetches featured images for several games in one request, one repeated gamePk parameter per id.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.FeaturedImageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface FeaturedImageServiceApi {
    /**
     * width is omitted when null, while hideSpoilers is always sent.
     */
    @GET("/api/image/v1/featured")
    suspend fun getFeaturedImage(
        @Query("gamePk") gamePks: List<Int>,
        @Query("width") width: Int? = null,
        @Query("hideSpoilers") hideSpoilers: Boolean = false
    ): Response<FeaturedImageResponse>
}
