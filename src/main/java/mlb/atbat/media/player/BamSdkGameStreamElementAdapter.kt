/*
 * Turns a game's EPG feed data into one flat list of BamSdkGameStreamElement objects, from either
 * of two input shapes: v3 GameData with separate video and audio feed lists, or a sports-data Game
 * whose content holds typed epg sections plus service feeds. Both paths build a
 * contentId-to-streamState map from the away and home entries of the pre/post show summary. That
 * state takes precedence over a feed's own media state when it resolves to a known state. Every
 * element gets its stream permissions from the injected EPGStreamPermissionsAdapter, and isLive is
 * derived from the chosen MediaState.
 */
package mlb.atbat.media.player

import mlb.atbat.data.adapter.EPGStreamPermissionsAdapter
import mlb.atbat.data.adapter.GameStreamElementAdapter
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.epg.EpgServiceFeed
import mlb.atbat.data.model.epg.EpgServicePrePostShows
import mlb.atbat.data.model.epg.v3.EpgV3AudioFeed
import mlb.atbat.data.model.epg.v3.EpgV3GamePrePostSummary
import mlb.atbat.data.model.epg.v3.EpgV3VideoFeed
import mlb.atbat.data.model.epg.v3.GameData
import mlb.atbat.data.model.fosserver.StreamSearchQuery
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaContentTags
import org.joda.time.DateTime

/**
 * Implements GameStreamElementAdapter; the only held state is the permissions adapter, so
 * conversions depend on nothing but their arguments.
 */
class BamSdkGameStreamElementAdapter(private val epgStreamPermissionsAdapter: EPGStreamPermissionsAdapter) :
    GameStreamElementAdapter {

    /**
     * The result lists all video elements first and then all audio elements, each in input order.
     * Only video feeds consult the pre/post stream state; audio feeds use their own mediaState
     * alone.
     */
    override fun getStreams(
        title: String,
        netGame: GameData,
        audioFeedList: List<EpgV3AudioFeed>,
        videoFeedList: List<EpgV3VideoFeed>,
        epgPrePostShows: EpgV3GamePrePostSummary?
    ): List<GameStreamElement> {
        // A null summary yields an empty map, so every lookup returns null. If away and home share
        // a contentId, associate keeps the later entry, which is home.
        val streamState = epgPrePostShows?.run {
            listOf(epgPrePostShows.away, epgPrePostShows.home).associate { it.contentId to it.streamState }
        } ?: mapOf()

        val videoStreams = videoFeedList?.map { it.toStreamElement(title, netGame, streamState[it.contentId]) }
            ?: emptyList()
        val audioStreams = audioFeedList?.map { it.toStreamElement(title, netGame) } ?: emptyList()

        return videoStreams + audioStreams
    }

    /**
     * Returns an empty list whenever the game has no content.media.epg section, even if service
     * feeds were supplied.
     */
    override fun getStreams(
        title: String,
        netGame: SportsDataApiResponse.Game,
        epgFeedList: List<EpgServiceFeed>?,
        epgPrePostShows: EpgServicePrePostShows?
    ): List<GameStreamElement> {

        return if (netGame.content?.media?.epg != null) {
            // associateBy keeps the last feed for a repeated contentId, and an item whose
            // contentId is absent later receives a null service feed.
            val epgFeedMap = epgFeedList?.associateBy { it.contentId } ?: mapOf()
            val streamState = epgPrePostShows?.run {
                listOf(epgPrePostShows.away, epgPrePostShows.home).associate { it.contentId to it.streamState }
            } ?: mapOf()

            epgServiceFeedListToStreamElementList(epgFeedMap, title, netGame, streamState)
        } else {
            emptyList()
        }
    }

    override fun getStream(content: StreamSearchQuery.Content): GameStreamElement =
        TODO("Should be implemented within GSTREAM-807")

    /**
     * For example, a pre/post state that resolves to UNKNOWN falls through to the feed's own
     * mediaState string.
     */
    private fun EpgV3VideoFeed.toStreamElement(
        title: String,
        gameData: GameData,
        prePostStreamState: String?
    ): BamSdkGameStreamElement {
        // The pre/post stream state is parsed first; the feed's own state is read only when that
        // result is UNKNOWN.
        var mediaState = MediaState.fromString(prePostStreamState)
        if (mediaState == MediaState.UNKNOWN) {
            mediaState = MediaState.fromString(this.mediaState)
        }

        // Fields the v3 video feed does not carry are filled with empty strings, a null icon and
        // empty content tags.
        return BamSdkGameStreamElement(
            eventId = "",
            mediaId = mediaId ?: "",
            guid = "",
            feedType = MediaFeedType.fromString(mediaFeedType),
            callLetters = callLetters ?: "",
            mediaState = mediaState,
            gamePk = gameData.gamePk,
            title = title,
            icon = null,
            contentId = contentId,
            hasAudio = false,
            mediaTypeName = "",
            isLive = mediaState.hasLiveMedia,
            streamPermissions = epgStreamPermissionsAdapter.getPermissions(this),
            mediaContentTags = MediaContentTags(listOf()),
            gameDate = gameData.gameDate,
            inMarket = inMarket
        )
    }

    /**
     * Audio elements take no pre/post override; they are marked hasAudio = true and carry a parsed
     * Language.
     */
    private fun EpgV3AudioFeed.toStreamElement(
        title: String,
        gameData: GameData
    ): GameStreamElement {
        val mediaState = MediaState.fromString(mediaState)
        return BamSdkGameStreamElement(
            eventId = "",
            mediaId = mediaId ?: "",
            guid = "",
            feedType = MediaFeedType.fromString(type),
            callLetters = callLetters ?: "",
            mediaState = mediaState,
            gamePk = gameData.gamePk,
            title = title,
            icon = null,
            contentId = contentId,
            hasAudio = true,
            mediaTypeName = "",
            isLive = mediaState.hasLiveMedia,
            streamPermissions = epgStreamPermissionsAdapter.getPermissions(this),
            mediaContentTags = MediaContentTags(listOf()),
            gameDate = gameData.gameDate,
            language = Language.fromString(language)
        )
    }

    /**
     * Walks the game's epg sections in order, emitting each item's element in its section's order.
     */
    private fun epgServiceFeedListToStreamElementList(
        epgFeedList: Map<String, EpgServiceFeed>,
        title: String,
        netGame: SportsDataApiResponse.Game,
        epgState: Map<String?, String?>
    ): List<BamSdkGameStreamElement> {
        // Any missing link (content, epg list, gamePk) ends the mapping with an empty list rather
        // than a partial one.
        val epgContent = netGame.content ?: return emptyList()
        val epgList = epgContent.media?.epg ?: return emptyList()
        val gamePk = netGame.gamePk
            ?: return emptyList() // we don't know which game this is, so we don't know how to map the elements to a game.

        // Sections other than VideoEpg or AudioEpg, and sections with null items, become null and
        // are dropped by mapNotNull. The per-section lists are then flattened into one list.
        return epgList.mapNotNull { epg ->
            when (epg) {
                is SportsDataApiResponse.Epg.VideoEpg -> epg.items?.map { videoEpgItem ->
                    videoEpgItemToStreamElement(
                        title,
                        gamePk,
                        netGame.gameDate,
                        videoEpgItem,
                        getMediaState(videoEpgItem.mediaState, epgState[videoEpgItem.contentId]),
                        epgFeedList[videoEpgItem.contentId]
                    )
                }

                is SportsDataApiResponse.Epg.AudioEpg -> epg.items?.map { audioEpgItem ->
                    audioEpgItemToStreamElement(
                        title,
                        gamePk,
                        netGame.gameDate,
                        audioEpgItem,
                        getMediaState(audioEpgItem.mediaState, epgState[audioEpgItem.contentId]),
                        epgFeedList[audioEpgItem.contentId]
                    )
                }

                else -> null
            }
        }.flatten()
    }

    /**
     * Permissions for video items are computed from both the EPG item and its matched service
     * feed, which may be null.
     */
    private fun videoEpgItemToStreamElement(
        title: String,
        gamePk: Int,
        gameDate: DateTime,
        videoEpgItem: SportsDataApiResponse.VideoEpgItem,
        mediaState: MediaState,
        epgServiceFeed: EpgServiceFeed?
    ) = BamSdkGameStreamElement(
        eventId = "",
        mediaId = videoEpgItem.mediaId ?: "",
        guid = "",
        feedType = MediaFeedType.fromString(videoEpgItem.mediaFeedType),
        callLetters = videoEpgItem.callLetters ?: "",
        mediaState = mediaState,
        gamePk = gamePk,
        title = title,
        icon = null,
        contentId = videoEpgItem.contentId,
        hasAudio = false,
        mediaTypeName = "",
        isLive = mediaState.hasLiveMedia,
        streamPermissions = epgStreamPermissionsAdapter.getPermissions(videoEpgItem, epgServiceFeed),
        mediaContentTags = MediaContentTags(listOf()),
        gameDate = gameDate
    )

    /**
     * Permissions for audio items are computed from the matched service feed alone, which may be
     * null when no feed shares the item's contentId.
     */
    private fun audioEpgItemToStreamElement(
        title: String,
        gamePk: Int,
        gameDate: DateTime,
        audioEpgItem: SportsDataApiResponse.AudioEpgItem,
        mediaState: MediaState,
        epgServiceFeed: EpgServiceFeed?
    ) = BamSdkGameStreamElement(
        eventId = "",
        mediaId = audioEpgItem.mediaId ?: "",
        guid = "",
        feedType = MediaFeedType.fromString(audioEpgItem.type),
        callLetters = audioEpgItem.callLetters ?: "",
        mediaState = mediaState,
        gamePk = gamePk,
        title = title,
        icon = null,
        contentId = audioEpgItem.contentId,
        hasAudio = true,
        mediaTypeName = "",
        isLive = mediaState.hasLiveMedia,
        streamPermissions = epgStreamPermissionsAdapter.getPermissions(epgServiceFeed),
        mediaContentTags = MediaContentTags(listOf()),
        gameDate = gameDate,
        language = Language.fromString(audioEpgItem.language)
    )

    /**
     * mediaState: MEDIA_ON, MEDIA_OFF, MEDIA_ARCHIVE
     * epgStreamState: preGameSlate, postGameSlate, game, preGameShow, postGameShow
     */
    private fun getMediaState(mediaState: String?, epgStreamState: String? = null): MediaState {
        // The stream state wins whenever it is one of the five known strings. For example, "game"
        // with "MEDIA_OFF" gives LIVE, while null with "MEDIA_ARCHIVE" gives ARCHIVE. Unrecognised
        // values in both give UNKNOWN. Matching is exact and case-sensitive.
        return when (epgStreamState) {
            "preGameSlate" -> MediaState.PRE_GAME_SLATE
            "postGameSlate" -> MediaState.POST_GAME_SLATE
            "game" -> MediaState.LIVE
            "preGameShow" -> MediaState.PRE_GAME_SHOW
            "postGameShow" -> MediaState.POST_GAME_SHOW
            else -> null
        } ?: when (mediaState) {
            "MEDIA_ON" -> MediaState.LIVE
            "MEDIA_OFF" -> MediaState.NONE
            "MEDIA_ARCHIVE" -> MediaState.ARCHIVE
            else -> MediaState.UNKNOWN
        }
    }

}
