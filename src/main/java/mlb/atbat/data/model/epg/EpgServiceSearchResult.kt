/*
 * One search entry that pairs a game's sports data with its feeds, access flags and status codes.
 */
package mlb.atbat.data.model.epg

import kotlinx.serialization.Serializable
import mlb.atbat.data.model.SportsDataApiResponse

/**
 * Every field except prePostShows is required, so input that lacks any of the others fails to
 * decode.
 */
@Serializable
data class EpgServiceSearchResult(
    val blackedOut: Boolean,
    val entitled: Boolean,
    val feeds: List<EpgServiceFeed>,
    val gameData: SportsDataApiResponse.Game,
    val prePostShows: EpgServicePrePostShows? = null,
    val gamePk: String,
    val statusCodes: List<Int>,
)
