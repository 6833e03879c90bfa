/*
 * Converts one EPG v3 search result into a domain `Game` with teams, line score, pitching
 * decisions, broadcasts, external links, pre/post shows, access status and playable streams.
 * `createGameFromResult` resolves both teams first and then hands everything to `createGame`.
 * `createGame` builds the `Game` and only afterwards fills its EPG stream list through
 * `getAndUpdateEpg`, because those streams read the finished game's `gamePk` and team
 * abbreviations. Stream elements come from two injected `GameStreamElementAdapter` instances, one
 * for video and one for audio, which the companion factory picks from Koin.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.enumerable.EpgServiceResultStatus
import mlb.atbat.data.enumerable.toGameAccessStatusList
import mlb.atbat.data.model.epg.v3.EpgV3AudioFeed
import mlb.atbat.data.model.epg.v3.EpgV3GamePrePostSummary
import mlb.atbat.data.model.epg.v3.EpgV3ServiceSearchResult
import mlb.atbat.data.model.epg.v3.EpgV3VideoFeed
import mlb.atbat.data.model.epg.v3.GameData
import mlb.atbat.data.model.epg.v3.PitcherStats
import mlb.atbat.data.model.epg.v3.TeamInfo
import mlb.atbat.data.model.epg.v3.TeamPrePostInfo
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.Broadcast
import mlb.atbat.domain.model.Decisions
import mlb.atbat.domain.model.ExternalLink
import mlb.atbat.domain.model.ExternalType
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameAlert
import mlb.atbat.domain.model.GameEpg
import mlb.atbat.domain.model.GameType
import mlb.atbat.domain.model.LineScore
import mlb.atbat.domain.model.LineScoreTeam
import mlb.atbat.domain.model.LineScoreTeams
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.NoHitter
import mlb.atbat.domain.model.PerfectGame
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.TeamRecord
import mlb.atbat.domain.model.InningState
import mlb.atbat.domain.model.shows.GameShow
import mlb.atbat.domain.model.shows.PrePostShows
import mlb.atbat.domain.model.shows.TeamPrePostShows
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.usecase.config.ShouldUseMlbExperienceUseCase
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatform
import timber.log.Timber

/**
 * Each conversion reads nullable EPG fields and substitutes 0, "", false or null where a value is
 * missing, so partial payloads still produce a `Game`.
 */
class GameSportsDataEpgV3Adapter(
    val teamRepository: TeamRepository,
    val databaseSource: AtBatDatabase,
    val platform: String,
    val videoGameStreamElementAdapter: GameStreamElementAdapter,
    val audioGameStreamElementAdapter: GameStreamElementAdapter,
    val epgStreamPermissionsAdapter: EPGStreamPermissionsAdapter
) {
    companion object {
        private const val BROADCAST_TV_TYPE = "TV"
        private const val BROADCAST_RADIO_TYPE = "RADIO"

        private val unsupportedTBSPlatforms = listOf("android-tv", "amazon-tv")

        /**
         * Builds the adapter from the Koin graph. The video and audio adapters are chosen by
         * separate calls to `ShouldUseMlbExperienceUseCase`, with no argument and with `true`, so
         * each can resolve to a different named binding.
         */
        suspend fun create(): GameSportsDataEpgV3Adapter {
            val shouldUseMLBExperienceUseCase = KoinPlatform.getKoin().get<ShouldUseMlbExperienceUseCase>()

            // If the use case returns true, the "FOS_ADAPTER" binding is used, otherwise
            // "DSS_ADAPTER"; audio below follows the same rule with its own flag.
            val videoGameStreamElementAdapter = if (shouldUseMLBExperienceUseCase()) {
                KoinPlatform.getKoin().get<GameStreamElementAdapter>(named("FOS_ADAPTER"))
            } else {
                KoinPlatform.getKoin().get<GameStreamElementAdapter>(named("DSS_ADAPTER"))
            }

            val audioGameStreamElementAdapter = if (shouldUseMLBExperienceUseCase(true)) {
                KoinPlatform.getKoin().get<GameStreamElementAdapter>(named("FOS_ADAPTER"))
            } else {
                KoinPlatform.getKoin().get<GameStreamElementAdapter>(named("DSS_ADAPTER"))
            }

            return GameSportsDataEpgV3Adapter(
                teamRepository = KoinPlatform.getKoin().get<TeamRepository>(),
                databaseSource = KoinPlatform.getKoin().get<AtBatDatabase>(),
                platform = KoinPlatform.getKoin().get<String>(named("convivaPlatform")),
                videoGameStreamElementAdapter = videoGameStreamElementAdapter,
                audioGameStreamElementAdapter = audioGameStreamElementAdapter,
                epgStreamPermissionsAdapter = KoinPlatform.getKoin().get<EPGStreamPermissionsAdapter>(),
            )
        }
    }

    /**
     * Joda treats a null instant as now, so a missing `gameData.gameDate` gives today's date for
     * the team records.
     */
    fun createGameFromResult(result: EpgV3ServiceSearchResult): Game {
        val date = LocalDate(result.gameData?.gameDate)
        // A missing team is logged as an error and replaced with a default `Team()`, so the game
        // can still be built.
        val awayTeam = result.gameData?.away?.let { convertTeam(it, date) }
            ?: run {
                Timber.e(runtimeException("[EPGV3] Unexpected null away team for gamePk:${result.gamePk}"))
                Team()
            }
        val homeTeam = result.gameData?.home?.let { convertTeam(it, date) }
            ?: run {
                Timber.e(runtimeException("[EPGV3] Unexpected null home team for gamePk:${result.gamePk}"))
                Team()
            }
        // With no `gameData` the result is an empty `Game()`, but both teams have already been
        // logged as missing by then.
        return result.gameData?.let {
            createGame(
                netGame = it,
                awayTeam = awayTeam,
                homeTeam = homeTeam,
                audioFeedList = result.audioFeeds ?: emptyList(),
                videoFeedList = result.videoFeeds ?: emptyList(),
                epgPrePostShows = result.prePostShows,
                epgStatusList = result.videoStatusCodes ?: emptyList()
            )
        } ?: Game()
    }

    /**
     * `_epg` starts empty and is filled in `also` after construction, since `getAndUpdateEpg`
     * needs the constructed game. `doubleHeader` is true only for the exact string "Y".
     */
    fun createGame(
        netGame: GameData,
        awayTeam: Team,
        homeTeam: Team,
        audioFeedList: List<EpgV3AudioFeed>,
        videoFeedList: List<EpgV3VideoFeed>,
        epgPrePostShows: EpgV3GamePrePostSummary?,
        epgStatusList: List<Int>
    ) = Game(
        gamePk = netGame.gamePk,
        gameType = GameType.fromString(netGame.gameType),
        date = DateTime(netGame.gameDate),
        _epg = "",
        status = convertStatus(netGame),
        decisions = convertDecisions(netGame),
        awayTeam = awayTeam,
        homeTeam = homeTeam,
        doubleHeader = netGame.doubleHeader == "Y",
        gameNumber = netGame.gameNumber ?: 0,
        scheduledInnings = netGame.scheduledInnings ?: 0,
        linescore = convertLineScore(netGame),
        broadcasts = convertBroadcasts(videoFeedList, audioFeedList),
        accessStatusList = EpgServiceResultStatus.fromStatusCodes(epgStatusList).toGameAccessStatusList(),
        externalLink = convertExternalLink(videoFeedList),
        prePostShows = convertPrePostShows(epgPrePostShows),
        streams = videoGameStreamElementAdapter.getStreams(
            title = awayTeam.fullName + " vs " + homeTeam.fullName,
            netGame = netGame,
            audioFeedList = emptyList(),
            videoFeedList = videoFeedList,
            epgPrePostShows = epgPrePostShows
        ) + audioGameStreamElementAdapter.getStreams(
            title = awayTeam.fullName + " vs " + homeTeam.fullName,
            netGame = netGame,
            audioFeedList = audioFeedList,
            videoFeedList = emptyList(),
            epgPrePostShows = epgPrePostShows
        ),
        isFreeGame = netGame.freeGame ?: false,
        gameAlert = convertFlags(netGame)
    ).also { game ->
        // Set the EPG data.
        getAndUpdateEpg(
            game = game,
            audioFeedList = audioFeedList,
            videoFeedList = videoFeedList,
            epgPrePostShows = epgPrePostShows
        )
    }

    /**
     * Every field is read through safe calls, so a null `gameData` still yields a `LineScore` with
     * null inning data and zero runs.
     */
    private fun convertLineScore(gameData: GameData?) = LineScore(
        currentInning = gameData?.currentInning,
        inningState = InningState.from(gameData?.currentInningState),
        teams = LineScoreTeams(
            home = toLineScoreTeam(gameData?.home),
            away = toLineScoreTeam(gameData?.away),
        )
    )

    /**
     * Only the team's runs are carried over; the three remaining constructor arguments are always
     * 0.
     */
    private fun toLineScoreTeam(teamInfo: TeamInfo?) = LineScoreTeam(
        teamInfo?.runs ?: 0, 0, 0, 0
    )

    /**
     * Winner and loser become null when the EPG has no pitcher for them; a save is only set when
     * `savingPitcher` is present.
     */
    private fun convertDecisions(gameData: GameData?) = Decisions(
        winner = convertPlayer(gameData?.winningPitcher),
        loser = convertPlayer(gameData?.losingPitcher),
        save = gameData?.savingPitcher?.let { convertPlayer(it) }
    )

    private fun convertPlayer(pitcher: PitcherStats?) = pitcher?.let { pitcherInfo ->
        Player(
            id = pitcherInfo.id,
            lastName = pitcherInfo.lastName
        )
    }

    /**
     * The no-hitter check comes first, so a game flagged as both no-hitter and perfect game yields
     * `NoHitter`.
     */
    private fun convertFlags(gameData: GameData?): GameAlert? = when {
        gameData?.noHitter == true -> NoHitter()
        gameData?.perfectGame == true -> PerfectGame()
        else -> null
    }

    /**
     * Video feeds are tagged with the TV type, while audio broadcasts keep the `Broadcast` default
     * type. The national flag is read from `mediaFeedType` for video and from `type` for audio.
     */
    private fun convertBroadcasts(
        videoFeeds: List<EpgV3VideoFeed>?,
        audioFeeds: List<EpgV3AudioFeed>?
    ) =
        (videoFeeds?.map { videoFeed ->
            Broadcast(
                type = BROADCAST_TV_TYPE,
                callSign = videoFeed.callLetters,
                isNational = MediaFeedType.fromString(videoFeed.mediaFeedType) == MediaFeedType.NATIONAL
            )
        } ?: emptyList()) + (audioFeeds?.map { audioFeed ->
            Broadcast(
                callSign = audioFeed.callLetters,
                isNational = MediaFeedType.fromString(audioFeed.type) == MediaFeedType.NATIONAL
            )
        } ?: emptyList())


    /**
     * Searches the whole feed list in a fixed provider order: Apple TV, then Peacock, then
     * YouTube. For each provider it takes the first feed that carries it. For example, feeds
     * [youtube-only, peacock-only] give a Peacock link built from the second feed. `hasLink` comes
     * from `fgow` and is false when that field is absent.
     */
    private fun convertExternalLink(videoFeeds: List<EpgV3VideoFeed>?): ExternalLink? {
        return videoFeeds?.let {
            val appleTvFeed = it.firstOrNull { feed -> feed.appletv != null }
            if (appleTvFeed?.appletv != null) {
                ExternalLink(
                    externalType = ExternalType.APPLE,
                    hasLink = appleTvFeed.appletv.fgow ?: false,
                    videoId = appleTvFeed.appletv.videoId ?: "",
                    pageId = appleTvFeed.appletv.pageId ?: ""
                )
            } else {
                val peacockFeed = it.firstOrNull { feed -> feed.peacock != null }
                if (peacockFeed?.peacock != null) {
                    ExternalLink(
                        externalType = ExternalType.PEACOCK,
                        hasLink = peacockFeed.peacock.fgow ?: false,
                        videoId = peacockFeed.peacock.videoId ?: "",
                        pageId = peacockFeed.peacock.pageId ?: ""
                    )
                } else {
                    val youTubeFeed = it.firstOrNull { feed -> feed.youtube != null }
                    if (youTubeFeed?.youtube != null) {
                        ExternalLink(
                            externalType = ExternalType.YOUTUBE,
                            hasLink = youTubeFeed.youtube.fgow ?: false,
                            videoId = youTubeFeed.youtube.videoId ?: "",
                            pageId = youTubeFeed.youtube.pageId ?: ""
                        )
                    } else {
                        null
                    }
                }
            }
        }
    }

    /**
     * Returns null when the summary is absent, so `Game.prePostShows` stays null rather than
     * holding empty shows.
     */
    private fun convertPrePostShows(prePostShows: EpgV3GamePrePostSummary?): PrePostShows? {
        return prePostShows?.let {
            PrePostShows(
                away = convertTeamPrePostShows(it.away),
                home = convertTeamPrePostShows(it.home)
            )
        }
    }

    /**
     * The pre-game and post-game shows share the team's single `contentId`. Neither is created
     * without that id, and `hasShow` defaults to false.
     */
    private fun convertTeamPrePostShows(teamPrePostInfo: TeamPrePostInfo): TeamPrePostShows {
        val preGameShow = teamPrePostInfo.contentId?.let { id ->
            GameShow(id, teamPrePostInfo.preGame?.startTime, teamPrePostInfo.preGame?.hasShow ?: false)
        }
        val postGameShow = teamPrePostInfo.contentId?.let { id ->
            GameShow(id, teamPrePostInfo.postGame?.startTime, teamPrePostInfo.postGame?.hasShow ?: false)
        }
        return TeamPrePostShows(preGameShow, postGameShow)
    }

    /**
     * The wins/losses record is dated with the game date, with 0 for missing counts.
     */
    private fun convertTeam(teamInfo: TeamInfo, gameDate: LocalDate): Team {
        val record = TeamRecord(teamInfo.wins ?: 0, teamInfo.losses ?: 0, gameDate)

        // A team known to the repository, looked up by `teamId` or 0, is updated in place with
        // this game's record and split-squad flag.
        return teamRepository.getScoreboardTeamById(teamInfo.teamId ?: 0)?.apply {
            this.teamRecord = record
            this.isSplitSquad = teamInfo.splitSquad == true
        } ?: Team(
            id = teamInfo.teamId ?: 0,
            commonName = teamInfo.teamName ?: "",
            fullName = teamInfo.teamName ?: "",
            abbreviation = teamInfo.teamAbbrv?.lowercase() ?: "",
            teamRecord = record
        ).apply {
            this.isSplitSquad = teamInfo.splitSquad == true
        }
    }

    /**
     * Builds the `GameEpg` stream list: video feeds first, then audio feeds, each converted with
     * the already-built game.
     */
    private fun getAndUpdateEpg(
        game: Game,
        audioFeedList: List<EpgV3AudioFeed>,
        videoFeedList: List<EpgV3VideoFeed>,
        epgPrePostShows: EpgV3GamePrePostSummary?
    ) {
        // Maps each pre/post show's `contentId` to its `streamState`. If away and home share an
        // id, the home entry wins, because `associate` keeps the last pair.
        val epgGamePrePostShows = epgPrePostShows?.let { listOf(it.away, it.home).associate { show -> show.contentId to show.streamState } } ?: emptyMap()
        game.epg.set(
            GameEpg(
                streams = videoFeedList.map {
                    // A video feed whose `contentId` matches a pre/post show takes that show's
                    // stream state, which then overrides the feed's own media state.
                    getVideoStream(
                        game = game,
                        epgFeed = it,
                        epgStreamState = epgGamePrePostShows[it.contentId]
                    )
                } +
                        audioFeedList.map {
                            getAudioStream(
                                game = game,
                                audioEpg = it
                            )
                        }
            )
        )
    }

    /**
     * `game.gamePk!!` throws if the game has no id. Language is always "en", and the raw
     * `mediaFeedType` string is used as the title.
     */
    private fun getVideoStream(game: Game, epgFeed: EpgV3VideoFeed, epgStreamState: String?): GameEpg.VideoGameStream {
        val feedType = MediaFeedType.fromString(epgFeed.mediaFeedType)
        return GameEpg.VideoGameStream(
            contentId = epgFeed.contentId ?: "",
            mediaId = epgFeed.mediaId ?: "",
            mediaState = getMediaState(epgFeed.mediaState, epgStreamState),
            gamePk = game.gamePk!!,
            feedType = feedType,
            callLetters = epgFeed.callLetters ?: "",
            streamTitle = epgFeed.mediaFeedType ?: "",
            language = "en",
            isNational = feedType == MediaFeedType.NATIONAL,
            externalLink = convertExternalLink(epgFeed),
            permissions = epgStreamPermissionsAdapter.getPermissions(epgFeed)
        )
    }

    /**
     * Single-feed counterpart of the list version. It checks YouTube, then Apple TV, then Peacock,
     * and always sets `hasLink` to true instead of reading `fgow`.
     */
    private fun convertExternalLink(feed: EpgV3VideoFeed?): ExternalLink? =
        when {
            feed?.youtube != null -> ExternalLink(
                externalType = ExternalType.YOUTUBE,
                hasLink = true,
                videoId = feed.youtube.videoId ?: "",
                pageId = feed.youtube.pageId ?: ""
            )
            feed?.appletv != null -> ExternalLink(
                externalType = ExternalType.APPLE,
                hasLink = true,
                videoId = feed.appletv.videoId ?: "",
                pageId = feed.appletv.pageId ?: ""
            )
            feed?.peacock != null -> ExternalLink(
                externalType = ExternalType.PEACOCK,
                hasLink = true,
                videoId = feed.peacock.videoId ?: "",
                pageId = feed.peacock.pageId ?: ""
            )
            else -> null
        }

    /**
     * Audio streams get no stream-state override, so their media state comes only from the feed's
     * `mediaState`. Like video, it throws if `gamePk` is null.
     */
    fun getAudioStream(game: Game, audioEpg: EpgV3AudioFeed): AudioGameStream {
        val feedType = MediaFeedType.fromString(audioEpg.type)
        return AudioGameStream(
            contentId = audioEpg.contentId ?: "",
            mediaId = audioEpg.mediaId ?: "",
            mediaState = getMediaState(audioEpg.mediaState),
            gamePk = game.gamePk!!,
            feedType = feedType,
            callLetters = audioEpg.callLetters ?: "",
            streamTitle = generateAudioTitle(game, audioEpg.type ?: "", audioEpg.language ?: ""),
            language = audioEpg.language ?: "",
            isNational = feedType == MediaFeedType.NATIONAL,
            permissions = epgStreamPermissionsAdapter.getPermissions(audioEpg)
        )
    }

    /**
     * Only the exact type "HOME" selects the home abbreviation; any other type, including empty,
     * selects the away team.
     */
    private fun generateAudioTitle(game: Game, mediaType: String, language: String): String {
        var result = if (mediaType == "HOME") {
            game.homeTeam?.abbreviation?.uppercase() ?: ""
        } else {
            game.awayTeam?.abbreviation?.uppercase() ?: ""
        }
        // The check is case-insensitive, so "EN" adds nothing. For example, with type "AWAY",
        // language "es" and away abbreviation "nyy", the title is "NYY - ES".
        if (language.lowercase() != "en") {
            result += " - ${language.uppercase()}"
        }
        return result
    }

    private fun getMediaState(mediaState: String?, epgStreamState: String? = null): MediaState {
        // A known stream state wins; otherwise fall back to the feed's media state.
        val streamState = when (epgStreamState) {
            "game" -> MediaState.LIVE
            "postGameShow" -> MediaState.POST_GAME_SHOW
            "preGameShow" -> MediaState.PRE_GAME_SHOW
            "preGameSlate" -> MediaState.PRE_GAME_SLATE
            "postGameSlate" -> MediaState.POST_GAME_SLATE
            else -> null
        }
        if (streamState != null) {
            return streamState
        }

        // Example: no stream state and "MEDIA_ON" gives LIVE. A null or unrecognised media string
        // gives UNKNOWN, never an exception.
        return when (mediaState) {
            "MEDIA_ARCHIVE" -> MediaState.ARCHIVE
            "MEDIA_OFF" -> MediaState.NONE
            "MEDIA_ON" -> MediaState.LIVE
            else -> MediaState.UNKNOWN
        }
    }
}
