/*
 * Declares Retrofit POST calls that start a DAI HLS stream session, one for a live event keyed by
 * asset key and one for on-demand content keyed by CMS id and video id; callers pass headers and
 * session parameters as maps.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.dai.StandaloneGoogleDaiResponse
import retrofit2.Response
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface StandaloneGoogleDaiApi {
    /**
     * A leading slash makes Retrofit resolve this path from the host root of the base URL,
     * dropping any path in the base URL.
     */
    @POST("/linear/v1/hls/event/{asset_key}/stream")
    suspend fun getLiveDaiStream(
        @HeaderMap headers: Map<String, String>,
        @Path("asset_key") assetKey: String,
        @QueryMap sessionParams: Map<String, String>
    ): Response<StandaloneGoogleDaiResponse>

    /**
     * Returning the raw Response lets callers check the status before reading the parsed body.
     */
    @POST("/ondemand/v1/hls/content/{cms_id}/vid/{video_id}/stream")
    suspend fun getArchivedDaiStream(
        @HeaderMap headers: Map<String, String>,
        @Path("cms_id") cmsId: String,
        @Path("video_id") videoId: String,
        @QueryMap sessionParams: Map<String, String>
    ): Response<StandaloneGoogleDaiResponse>
}
