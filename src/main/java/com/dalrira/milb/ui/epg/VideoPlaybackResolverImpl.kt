/*
 * Resolves playback for a game by chaining RxJava steps. The key-based path fetches the game from
 * the stats service and converts its first game into an entry. It then hands that entry to the
 * entry-based path, which asks the commerce and media manager for the playback URL, and pairs the
 * result with the entry.
 */
package com.dalrira.milb.ui.epg

import com.dalrira.milb.data.remote.stats.StatsApiService
import com.dalrira.milb.data.remote.stats.StatsGame
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.model.epgmodels.PlaybackData
import io.reactivex.Observable

class VideoPlaybackResolverImpl : VideoPlaybackResolver {
    override fun prepareGameVideoPlayback(gamePk:String
                                          , accessToken:String
                                          , statsApiService: StatsApiService
                                          , commerceAndMediaManager: CommerceAndMediaManager
                                          , converter: Converter<StatsGame, GameVideoEntry?>)
            : Observable<Pair<GameVideoEntry,PlaybackData>>{
        return statsApiService.getGame(gamePk)
                .map{
                    // Only the first game of the first date is used. An empty dates or games list,
                    // or a converter that returns null, throws here, and RxJava's map turns that
                    // into an error on the stream.
                    val game = it.dates.firstOrNull()?.games?.firstOrNull()?.let{gameStats->
                        converter.convert(gameStats)
                    }?:throw RuntimeException("Could not Find Video Stream for gamePk ${gamePk}")

                    game
                }
                .flatMap{
                    // flatMap chains the second lookup and emits one pair for each playback item
                    // the manager emits for this entry.
                    prepareGameVideoPlayback(it,accessToken,commerceAndMediaManager,converter).map { pbData->
                        it to pbData
                    }
                }
    }

    override fun prepareGameVideoPlayback(game: GameVideoEntry, accessToken: String, commerceAndMediaManager: CommerceAndMediaManager, converter: Converter<StatsGame, GameVideoEntry?>): Observable<PlaybackData> {
        // Delegates wholly to the manager, passing the entry and the token.
        return commerceAndMediaManager.getPlaybackUrl(game, accessToken)
    }

}
