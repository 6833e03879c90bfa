/*
 * Retrofit interface for two playback lookups keyed by game id, each emitting the parsed response
 * through an RxJava Observable; the companion builds URLs by hand.
 */
package com.dalrira.milb.data.remote

import com.dalrira.milb.model.epgmodels.DAIPlaybackInfoNetworkResponse
import com.dalrira.milb.model.paywallmodels.MediaPlaybackResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface MediaPlaybackAPI {

    @GET("api/v1/playback/{gamepk}")
    fun getPlaybackUrl(@Path("gamepk") gamePk: String,
                       @Query("sdp") sdp: String): Observable<MediaPlaybackResponse>

    @GET("api/v2/playback-info/games/{gamepk}/contents/{contentId}")
    fun getPlaybackInfoForDAI(@Path("gamepk") gamePk: String,
                              @Path("contentId") contentId: String): Observable<DAIPlaybackInfoNetworkResponse>
    companion object {
        // Base "x/" and game "123" give "x/api/v1/playback/123", with no sdp query attached.
        fun getPlaybackUrlEndpoint(baseUrl: String,
                                   gamePk: String) = baseUrl + "api/v1/playback/$gamePk"

        // Same path as the v2 info call, minus the contents segment.
        fun getDAISeedingCallEndpoint(baseUrl: String,
                                      gamePk: String) = baseUrl + "api/v2/playback-info/games/$gamePk"
    }
}
