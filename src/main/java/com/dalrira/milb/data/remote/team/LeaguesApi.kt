/*
 * Declares the Retrofit GET endpoint that returns all leagues as an Observable.
 */
package com.dalrira.milb.data.remote.team

import io.reactivex.Observable
import retrofit2.http.GET

interface LeaguesApi {
    @GET("leagues")
    fun getLeagues(): Observable<List<League>>
}
