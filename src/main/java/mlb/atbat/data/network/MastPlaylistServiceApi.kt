/*
 * Declares Retrofit suspend endpoints that fetch video playlists from one path, with a language
 * query parameter and optionally a team id.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.MastPlaylistResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface MastPlaylistServiceApi {

    @GET("/api/video/v1/playlist")
    suspend fun getPlaylists(@Query("language") language: String): Response<MastPlaylistResponse>

    /**
     * Uses the same path as getPlaylists, so only the added teamId query parameter differs.
     */
    @GET("/api/video/v1/playlist")
    suspend fun getPlaylistForTeam(
        @Query("teamId") teamId: Int,
        @Query("language") language: String
    ): Response<MastPlaylistResponse>
}
