package mlb.atbat.data.adapter

import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.epg.EpgServiceFeed
import mlb.atbat.data.model.epg.EpgServicePrePostShows
import mlb.atbat.data.model.epg.v3.EpgV3AudioFeed
import mlb.atbat.data.model.epg.v3.EpgV3GamePrePostSummary
import mlb.atbat.data.model.epg.v3.EpgV3VideoFeed
import mlb.atbat.data.model.epg.v3.GameData
import mlb.atbat.data.model.fosserver.StreamSearchQuery
import mlb.atbat.domain.model.media.GameStreamElement

/**
 * Maps EPG feeds and stream search content to [GameStreamElement] objects.
 */
interface GameStreamElementAdapter {
    /**
     * Maps all content in [epgFeedList] and [epgPrePostShows] to [GameStreamElement] objects.
     */
    fun getStreams(
        title: String,
        netGame: SportsDataApiResponse.Game,
        epgFeedList: List<EpgServiceFeed>?,
        epgPrePostShows: EpgServicePrePostShows?
    ): List<GameStreamElement>

    /**
     * Counterpart for v3 data. Audio and video feeds arrive as separate lists rather than one
     * EpgServiceFeed list, and the game comes as GameData. The pre/post show summary may be null.
     */
    fun getStreams(
        title: String,
        netGame: GameData,
        audioFeedList: List<EpgV3AudioFeed>,
        videoFeedList: List<EpgV3VideoFeed>,
        epgPrePostShows: EpgV3GamePrePostSummary?
    ): List<GameStreamElement>

    /**
     * Maps a given [StreamSearchQuery.Content] to a [GameStreamElement].
     */
    fun getStream(content: StreamSearchQuery.Content): GameStreamElement
}
