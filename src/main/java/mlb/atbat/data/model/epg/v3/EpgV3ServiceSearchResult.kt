/*
 * Models one game's EPG v3 search result for kotlinx.serialization; every field is nullable with a
 * default, so missing JSON keys still decode.
 */
package mlb.atbat.data.model.epg.v3

import kotlinx.serialization.Serializable

/**
 * A missing gamePk key decodes as the string "0" rather than null.
 */
@Serializable
data class EpgV3ServiceSearchResult(
    val gamePk: String? = "0",
    val entitledAudio: Boolean? = false,
    val entitledVideo: Boolean? = false,
    val blackedOutVideo: Boolean? = false,
    val videoFeeds: List<EpgV3VideoFeed>? = null,
    val audioFeeds: List<EpgV3AudioFeed>? = null,
    val condensedGame: EPGAlternateVideoInfo? = null,
    val gameRecap: EPGAlternateVideoInfo? = null,
    val gameData: GameData? = null,
    val prePostShows: EpgV3GamePrePostSummary? = null,
    val videoStatusCodes: List<Int>? = null
)
