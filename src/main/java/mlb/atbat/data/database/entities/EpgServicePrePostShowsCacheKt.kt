/*
 * Rebuilds the nested away and home show model from the flat cached row.
 */
@file:JvmName("EpgServicePrePostShowsCacheKt")

package mlb.atbat.data.database.entities

import mlb.atbat.data.model.epg.EpgServicePostGameShow
import mlb.atbat.data.model.epg.EpgServicePreGameShow
import mlb.atbat.data.model.epg.EpgServicePrePostShows
import mlb.atbat.data.model.epg.EpgServiceTeamPrePostShows

import org.joda.time.DateTime

/**
 * Each side gets its content id, stream state, a pre-game show with its start time and a post-game
 * flag. gamePk and time are not carried over.
 */
fun EpgServicePrePostShowsCache.toShows(): EpgServicePrePostShows {
    // A null start time goes to Joda's DateTime(Object) constructor, which treats null as now. The
    // pre-game start then becomes the time of conversion while the has-show flag keeps its stored
    // value.
    val awayShows = EpgServiceTeamPrePostShows(
        contentId = awayContentId,
        streamState = awayStreamState,
        preGame = EpgServicePreGameShow(awayHasPreGameShow, DateTime(awayPreGameShowStartTime)),
        postGame = EpgServicePostGameShow(awayHasPostGameShow)
    )

    val homeShows = EpgServiceTeamPrePostShows(
        contentId = homeContentId,
        streamState = homeStreamState,
        preGame = EpgServicePreGameShow(homeHasPreGameShow, DateTime(homePreGameShowStartTime)),
        postGame = EpgServicePostGameShow(homeHasPostGameShow)
    )

    return EpgServicePrePostShows(away = awayShows, home = homeShows)
}
