/*
 * Describes one playable stream of a game on top of StreamElement. Its identity, schedule and feed
 * fields are read-only, while session id, resume position, restrictions and market flag can change
 * in place. Attributes default to an empty list.
 */
package mlb.atbat.domain.model.media

import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.MediaFeedType
import org.joda.time.DateTime

interface GameStreamElement : StreamElement {
    val id: String
    val assetName: String?
    val airDate: DateTime?
    val lastInningDateTime: DateTime?
    val mediaState: MediaState
    var playbackSessionId: String?
    val broadcastStartPosition: Long?
    val gamePk: Int
    val feedType: MediaFeedType
    val callSign: String?
    var resumePosition: Long?
    var contentRestrictions: String?
    var inMarket: Boolean?
    val attributes: List<GameStreamAttribute>
        get() = listOf()
}
