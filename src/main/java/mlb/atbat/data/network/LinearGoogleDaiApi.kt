/*
 * Linear-stream session calls: a POST creates a session for a cms_id and video_id, and two GETs
 * hit caller-supplied URLs.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.dai.LinearGoogleDaiResponse
import mlb.atbat.data.model.dai.LinearPodMetadataResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LinearGoogleDaiApi {
    /**
     * Headers and sessionParams are expanded entry by entry into request headers and query
     * parameters.
     */
    @POST("/linear/pods/v1/seg/cmsid/{cms_id}/video/{video_id}/streams")
    suspend fun createDaiSession(
        @HeaderMap headers: Map<String, String>,
        @Path("cms_id") cmsId: String,
        @Path("video_id") videoId: String,
        @QueryMap sessionParams: Map<String, String>
    ): Response<LinearGoogleDaiResponse>

    @GET
    suspend fun requestPodMetadata(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<LinearPodMetadataResponse>

    /**
     * Returns the raw body without parsing, so the caller interprets it.
     */
    @GET
    suspend fun verifyMediaPlayback(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<ResponseBody>
}
