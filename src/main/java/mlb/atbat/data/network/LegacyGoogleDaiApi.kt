/*
 * Stream session calls keyed by cmsid and vid: create a session, send a heartbeat, and fetch pod
 * metadata or a playback check from caller-supplied URLs.
 */
package mlb.atbat.data.network

import mlb.atbat.data.model.dai.LegacyGoogleDaiResponse
import mlb.atbat.data.model.dai.LegacyPodMetadataResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface LegacyGoogleDaiApi {
    /**
     * Each headers entry becomes a request header and each session_params entry a query parameter.
     */
    @POST("/pods/api/v1/cmsid/{cmsid}/vid/{vid}/streams")
    suspend fun createDaiSession(
        @HeaderMap headers: Map<String, String>,
        @Path("cmsid") cmsid: String,
        @Path("vid") vid: String,
        @QueryMap session_params: Map<String, String>
    ): Response<LegacyGoogleDaiResponse>

    /**
     * Same path as creation but as a GET; the body comes back raw and unparsed.
     */
    @GET("/pods/api/v1/cmsid/{cmsid}/vid/{vid}/streams")
    suspend fun heartbeat(
        @HeaderMap headers: Map<String, String>,
        @Path("cmsid") cmsid: String,
        @Path("vid") vid: String
    ): Response<ResponseBody>

    @GET
    suspend fun requestPodMetadata(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<LegacyPodMetadataResponse>

    @GET
    suspend fun verifyMediaPlayback(
        @HeaderMap headers: Map<String, String>,
        @Url url: String
    ): Response<ResponseBody>
}
