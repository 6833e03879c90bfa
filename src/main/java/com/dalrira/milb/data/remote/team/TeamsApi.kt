/*
 * Retrofit interface with one GET on the teams path, emitting Team lists as an Observable.
 */
package com.dalrira.milb.data.remote.team

import io.reactivex.Observable
import retrofit2.http.GET

interface TeamsApi {
    @GET("teams")
    fun getTeams(): Observable<List<Team>>
}
