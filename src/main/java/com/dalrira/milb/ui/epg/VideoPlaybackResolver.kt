/*
 * Declares two ways of turning a game into playback data as RxJava observables: one starts from an
 * entry the caller already has, the other from a game key that must first be looked up and
 * converted into an entry.
 */
package com.dalrira.milb.ui.epg

import com.dalrira.milb.data.remote.stats.StatsApiService
import com.dalrira.milb.data.remote.stats.StatsGame
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.model.epgmodels.PlaybackData
import io.reactivex.Observable

interface VideoPlaybackResolver {
    /**
     * Gives the playback data for an entry the caller already holds, authorised with the given
     * access token.
     */
    fun prepareGameVideoPlayback(game:GameVideoEntry
                                 , accessToken:String
                                 , commerceAndMediaManager: CommerceAndMediaManager
                                 , converter: Converter<StatsGame, GameVideoEntry?>)
            : Observable<PlaybackData>

    /**
     * Starts from a game key and emits the resolved entry paired with its playback data, so a
     * caller that only has the key gets the entry back as well.
     */
    fun prepareGameVideoPlayback(gamePk:String
                                 , accessToken:String
                                 , statsApiService: StatsApiService
                                 , commerceAndMediaManager: CommerceAndMediaManager
                                 , converter: Converter<StatsGame, GameVideoEntry?>)
            : Observable<Pair<GameVideoEntry,PlaybackData>>
}
