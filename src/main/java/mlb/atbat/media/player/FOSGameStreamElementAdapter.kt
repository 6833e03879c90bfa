/*
 * Turns game media descriptions from three sources into FOSGameStreamElement values: EPG v3 feed
 * lists, a sports-data game response carrying EPG items, and a single stream-search content
 * record. Each path first settles a MediaState, from a pre/post-show stream state where one exists
 * and otherwise from the feed's own media state, and derives hasLiveMedia from it. The two
 * list-producing getStreams overloads turn the optional pre/post-show summary into a
 * contentId-to-streamState map and consult it per feed. The search path instead reads typed values
 * from named fields and milestones, and passes null for permissions, while the feed paths ask the
 * injected permissions adapter.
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
import mlb.atbat.data.model.fosserver.type.ContentExperience
import mlb.atbat.data.model.fosserver.type.MilestoneType
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.media.GameStreamElement
import mlb.atbat.domain.model.media.MediaContentTags
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalTime

/**
 * The permissions adapter is the only held state; it is read by the feed conversions and never by
 * getStream.
 */
@Suppress("UNUSED")
class FOSGameStreamElementAdapter(
    private val epgStreamPermissionsAdapter: EPGStreamPermissionsAdapter
) : GameStreamElementAdapter {

    /**
     * When epgPrePostShows is null the state map is empty, so feeds use their own media state. If
     * away and home share a contentId, associate keeps the home entry. Only video feeds receive
     * the looked-up state; audio feeds ignore it. The result lists every video element before any
     * audio element, each group in input order.
     */
    override fun getStreams(
        title: String,
        netGame: GameData, audioFeedList: List<EpgV3AudioFeed>,
        videoFeedList: List<EpgV3VideoFeed>,
        epgPrePostShows: EpgV3GamePrePostSummary?
    ): List<GameStreamElement> =
        epgPrePostShows?.let { epgPrePost ->
            listOf(epgPrePost.away, epgPrePost.home).associate { it.contentId to it.streamState }
        }.orEmpty().let { contentIdToStreamStateMap ->
            videoFeedList?.map { feed ->
                feed.toStreamElement(title, netGame, contentIdToStreamStateMap[feed.contentId])
            }.orEmpty() + audioFeedList?.map { feed ->
                feed.toStreamElement(title, netGame)
            }.orEmpty()
        }

    /**
     * A game whose content has no EPG list yields an empty list even when epgFeedList holds feeds.
     * Service feeds are indexed by contentId, so for duplicate ids the last one wins.
     */
    override fun getStreams(
        title: String,
        netGame: SportsDataApiResponse.Game,
        epgFeedList: List<EpgServiceFeed>?,
        epgPrePostShows: EpgServicePrePostShows?
    ): List<GameStreamElement> =
        if (netGame.content?.media?.epg != null) {
            epgServiceFeedListToStreamElementList(
                epgFeedList?.associateBy { it.contentId }.orEmpty(),
                title,
                netGame,
                epgPrePostShows?.let { epgPrePost ->
                    listOf(epgPrePost.away, epgPrePost.home).associate { it.contentId to it.streamState }
                }.orEmpty()
            )
        } else {
            emptyList()
        }

    /**
     * Throws IllegalArgumentException when GamePk, Date, AssetTrackingKey, AwayTeamName or
     * HomeTeamName is missing or converts to null. MediaType has a default, so a missing MediaType
     * only makes the element non-audio.
     */
    override fun getStream(content: StreamSearchQuery.Content): GameStreamElement {

        // State is computed first because hasLiveMedia below derives from it.
        val state = content.mediaState.fromMediaState()
        val mediaId = content.mediaId
        val feedType = content.feedType.fromFeedType()
        val lastInning = getLastInning(content.milestones)
        val startPosition = getStartPosition(content.milestones)
        val callSign = content.callSign.orEmpty()
        // The raw string goes through toInt, so a non-numeric GamePk throws NumberFormatException
        // rather than the adapter's own message.
        val gamePk = getFieldFromFields<Int>(GAMEPK_FIELD_KEY, content)
        // The field is parsed as a calendar date and placed at midnight in the default time zone;
        // for example, 2021-04-01 becomes 2021-04-01T00:00 local.
        val date = getFieldFromFields<DateTime>(DATE_FIELD_KEY, content)
        val title = getFieldFromFields<String>(ASSET_FIELD_KEY, content)
        // Search results carry no duration here, so it is fixed at 0, while the EPG paths pass
        // null.
        val duration = 0L
        val contentId = content.contentId
        // With the empty-string default, a missing MediaType compares unequal to AUDIO instead of
        // throwing.
        val isAudio = getFieldFromFields<String>(MEDIA_TYPE_KEY, content, "") == MEDIA_TYPE_AUDIO_VALUE
        val hasLiveMedia = state.hasLiveMedia
        val awayName = getFieldFromFields<String>(AWAY_TEAM_NAME, content)
        val homeName = getFieldFromFields<String>(HOME_TEAM_NAME, content)
        // The team names are keyed by the literal strings away and home in the merged map.
        val awayTeam = mapOf("away" to awayName)
        val homeTeam = mapOf("home" to homeName)
        val teamNames = awayTeam + homeTeam

        return FOSGameStreamElement(
            id = mediaId,
            mediaFeedType = feedType,
            lastInning = lastInning,
            startPosition = startPosition,
            callLetters = callSign,
            gamePk = gamePk,
            gameDate = date,
            gameStreamTitle = title,
            duration = duration,
            contentId = contentId,
            isAudio = isAudio,
            localMediaStartDate = null,
            hasReplay = false,
            hasLiveMedia = hasLiveMedia,
            state = state,
            epgStreamPermissionsAdapter = null,
            mediaContentTags = null,
            teamName = teamNames
        )
    }

    /**
     * NETWORK is reported as NATIONAL; both unknown variants and a null type collapse to UNKNOWN.
     */
    private fun mlb.atbat.data.model.fosserver.type.MediaFeedType?.fromFeedType() = when (this) {
        mlb.atbat.data.model.fosserver.type.MediaFeedType.NETWORK -> MediaFeedType.NATIONAL
        mlb.atbat.data.model.fosserver.type.MediaFeedType.AWAY -> MediaFeedType.AWAY
        mlb.atbat.data.model.fosserver.type.MediaFeedType.HOME -> MediaFeedType.HOME
        mlb.atbat.data.model.fosserver.type.MediaFeedType.UNKNOWN -> MediaFeedType.UNKNOWN
        mlb.atbat.data.model.fosserver.type.MediaFeedType.UNKNOWN__ -> MediaFeedType.UNKNOWN
        null -> MediaFeedType.UNKNOWN
    }

    /**
     * ON counts as LIVE only with the LIVE experience and as ARCHIVE only with ON_DEMAND; ON with
     * any other experience falls through to UNKNOWN, while OFF gives NONE regardless of
     * experience.
     */
    private fun StreamSearchQuery.MediaState?.fromMediaState(): MediaState = when {
        this == null -> {
            MediaState.UNKNOWN
        }
        state == mlb.atbat.data.model.fosserver.type.MediaState.ON && contentExperience == ContentExperience.LIVE -> {
            MediaState.LIVE
        }
        state == mlb.atbat.data.model.fosserver.type.MediaState.ON && contentExperience == ContentExperience.ON_DEMAND -> {
            MediaState.ARCHIVE
        }
        state == mlb.atbat.data.model.fosserver.type.MediaState.OFF -> MediaState.NONE
        else -> MediaState.UNKNOWN
    }

    /**
     * Uses the first BROADCAST_START milestone; returns null when the list is null, has no such
     * milestone, or its relativeTime is null.
     */
    private fun getStartPosition(milestones: List<StreamSearchQuery.Milestone?>?): Long? =
        milestones?.find { it?.milestoneType == MilestoneType.BROADCAST_START }?.run {
            relativeTime?.toLong()
        }

    /**
     * Takes the last INNING_END milestone so the latest inning wins; absoluteTime must be a string
     * DateTime.parse accepts, otherwise parsing throws.
     */
    private fun getLastInning(milestones: List<StreamSearchQuery.Milestone?>?): DateTime? =
        milestones?.findLast { it?.milestoneType == MilestoneType.INNING_END }?.run {
            absoluteTime?.let(DateTime::parse)
        }

    // Reads the field named by key and converts it to T; the default is used only when the field is missing.
    private inline fun <reified T> getFieldFromFields(key: String, content: StreamSearchQuery.Content, default: T? = null): T {
        val value = content.fields?.find { it?.name == key }?.value
        // Fails fast when there is neither a value nor a fallback, naming every available field to
        // help diagnose the query.
        if (value == null && default == null) {
            throw IllegalArgumentException("Unable to find $key from the fields in search, available fields are " +
                    content.fields?.joinToString { it?.name.orEmpty() })
        }
        // Reaching this branch means the value is non-null, because the null-with-null-default
        // case already threw. Any target type other than String, Int, Long or DateTime throws.
        return if (value != null || default == null) {
            when (T::class) {
                String::class -> value
                Int::class -> value?.toInt()
                Long::class -> value?.toLong()
                DateTime::class -> LocalDate.parse(value).toDateTime(LocalTime(0, 0, 0))
                else -> throw IllegalArgumentException("Cannot convert field type to ${T::class}")
            } as T? ?: throw IllegalArgumentException("Unable to parse $key from $value")
        } else {
            // Reached only when the field is absent and a non-null default was supplied.
            default
        }
    }

    /**
     * Field names looked up in search content, plus the MediaType value that marks an audio
     * stream.
     */
    companion object {
        const val MEDIA_TYPE_KEY = "MediaType"
        const val MEDIA_TYPE_AUDIO_VALUE = "AUDIO"
        const val GAMEPK_FIELD_KEY = "GamePk"
        const val HOME_TEAM_NAME = "HomeTeamName"
        const val AWAY_TEAM_NAME = "AwayTeamName"
        const val DATE_FIELD_KEY = "Date"
        const val ASSET_FIELD_KEY = "AssetTrackingKey"
    }

    /**
     * The video element carries inMarket from the feed, is never audio, has an empty tag list, and
     * gets permissions computed from this feed. A null mediaId becomes an empty id.
     */
    private fun EpgV3VideoFeed.toStreamElement(title: String, gameData: GameData, prePostStreamState: String?): FOSGameStreamElement {
        // grab out the pre/post show stream state
        val mediaState = MediaState.fromString(prePostStreamState).let {
            // fall back to the regular media state if it came back UNKNOWN
            if (it == MediaState.UNKNOWN) {
                MediaState.fromString(this.mediaState)
            } else {
                it
            }
        }
        return FOSGameStreamElement(
            id = mediaId.orEmpty(),
            lastInning = null,
            startPosition = 0L,
            callLetters = callLetters.orEmpty(),
            duration = null,
            contentId = this.contentId,
            gameDate = gameData.gameDate,
            gamePk = gameData.gamePk,
            gameStreamTitle = title,
            localMediaStartDate = null,
            hasReplay = false,
            hasLiveMedia = mediaState.hasLiveMedia,
            inMarket = inMarket,
            isAudio = false,
            mediaFeedType = MediaFeedType.fromString(mediaFeedType),
            mediaContentTags = MediaContentTags(emptyList()),
            state = mediaState,
            epgStreamPermissionsAdapter = epgStreamPermissionsAdapter.getPermissions(this)
        )
    }

    /**
     * Audio feeds ignore pre/post-show state and take their media state only from the feed; unlike
     * video they set language and read the feed type from type.
     */
    private fun EpgV3AudioFeed.toStreamElement(title: String, gameData: GameData): GameStreamElement {
        val mediaState = MediaState.fromString(this.mediaState)

        return FOSGameStreamElement(
            id = mediaId.orEmpty(),
            lastInning = null,
            startPosition = 0L,
            callLetters = callLetters.orEmpty(),
            duration = null,
            contentId = this.contentId,
            gameDate = gameData.gameDate,
            gamePk = gameData.gamePk,
            gameStreamTitle = title,
            localMediaStartDate = null,
            hasReplay = false,
            hasLiveMedia = mediaState.hasLiveMedia,
            isAudio = true,
            mediaFeedType = MediaFeedType.fromString(type),
            mediaContentTags = MediaContentTags(emptyList()),
            state = mediaState,
            language = Language.fromString(language),
            epgStreamPermissionsAdapter = epgStreamPermissionsAdapter.getPermissions(this)
        )
    }

    /**
     * Each VideoEpg or AudioEpg group maps its items to elements; other EPG kinds and groups with
     * null items are dropped by mapNotNull, and flatten keeps group and item order. Each item's
     * state and service feed are both looked up by its contentId, and the feed may be absent.
     */
    private fun epgServiceFeedListToStreamElementList(
        epgFeedList: Map<String, EpgServiceFeed>,
        title: String,
        netGame: SportsDataApiResponse.Game,
        epgState: Map<String?, String?>
    ): List<FOSGameStreamElement> {
        // The caller has already checked for a null EPG list, but the elvis return is what yields
        // a non-null list here.
        val epgList = netGame.content?.media?.epg ?: return emptyList()
        // Without a gamePk no element can be built, so the whole game yields nothing.
        val gamePk = netGame.gamePk ?: return emptyList()
        return epgList.mapNotNull { epg ->
            when (epg) {
                is SportsDataApiResponse.Epg.VideoEpg -> epg.items?.map {
                    epgItemToStreamElement(
                        title,
                        gamePk,
                        netGame.gameDate,
                        videoEpgItem = it,
                        audioEpgItem = null,
                        mediaState = getMediaState(it.mediaState, epgState[it.contentId]),
                        epgServiceFeed = epgFeedList[it.contentId]
                    )
                }
                is SportsDataApiResponse.Epg.AudioEpg -> epg.items?.map {
                    epgItemToStreamElement(
                        title,
                        gamePk,
                        netGame.gameDate,
                        videoEpgItem = null,
                        audioEpgItem = it,
                        mediaState = getMediaState(it.mediaState, epgState[it.contentId]),
                        epgServiceFeed = epgFeedList[it.contentId]
                    )
                }
                else -> null
            }
        }.flatten()
    }

    /**
     * Callers pass exactly one of the video or audio items; each field prefers the video value and
     * falls back to the audio one. Because orEmpty binds only to the audio side, a video item with
     * a null mediaId still yields an empty id. contentId stays nullable.
     */
    private fun epgItemToStreamElement(
        title: String,
        gamePk: Int,
        gameDate: DateTime,
        videoEpgItem: SportsDataApiResponse.VideoEpgItem?,
        audioEpgItem: SportsDataApiResponse.AudioEpgItem?,
        mediaState: MediaState,
        epgServiceFeed: EpgServiceFeed?
    ) = FOSGameStreamElement(
        id = videoEpgItem?.mediaId ?: audioEpgItem?.mediaId.orEmpty(),
        mediaFeedType = MediaFeedType.fromString(videoEpgItem?.mediaFeedType ?: audioEpgItem?.type),
        lastInning = null,
        startPosition = 0L,
        callLetters = videoEpgItem?.callLetters ?: audioEpgItem?.callLetters.orEmpty(),
        state = mediaState,
        gamePk = gamePk,
        gameDate = gameDate,
        gameStreamTitle = title,
        duration = null,
        contentId = videoEpgItem?.contentId ?: audioEpgItem?.contentId,
        isAudio = audioEpgItem != null,
        localMediaStartDate = "",
        hasReplay = false,
        hasLiveMedia = mediaState.hasLiveMedia,
        mediaContentTags = MediaContentTags(emptyList()),
        epgStreamPermissionsAdapter = when {
            // Video permissions combine the EPG item with its matching service feed.
            videoEpgItem != null -> epgStreamPermissionsAdapter.getPermissions(videoEpgItem, epgServiceFeed)
            // Audio permissions are derived from the service feed alone, which may be null if no
            // feed matched the contentId.
            audioEpgItem != null -> epgStreamPermissionsAdapter.getPermissions(epgServiceFeed)
            else -> null
        }
    )

    /**
     * A recognized pre/post-show stream state wins over the raw media state. For example,
     * postGameShow with MEDIA_OFF gives POST_GAME_SHOW, while a null stream state with
     * MEDIA_ARCHIVE gives ARCHIVE. Any unrecognized pair ends as UNKNOWN.
     */
    private fun getMediaState(mediaState: String?, epgStreamState: String? = null): MediaState =
        when (epgStreamState) {
            "preGameSlate" -> MediaState.PRE_GAME_SLATE
            "postGameSlate" -> MediaState.POST_GAME_SLATE
            "game" -> MediaState.LIVE
            "preGameShow" -> MediaState.PRE_GAME_SHOW
            "postGameShow" -> MediaState.POST_GAME_SHOW
            else -> when (mediaState) {
                "MEDIA_ON" -> MediaState.LIVE
                "MEDIA_OFF" -> MediaState.NONE
                "MEDIA_ARCHIVE" -> MediaState.ARCHIVE
                else -> MediaState.UNKNOWN
            }
        }
}
