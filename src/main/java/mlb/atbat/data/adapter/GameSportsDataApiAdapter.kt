/*
 * Converts one game from the sports data response into a domain Game, merging in EPG feed,
 * pre/post show and access status rows read from the local database. The suspend createGame reads
 * those rows for the game and the current user on the IO dispatcher, resolves both teams through
 * the team repository, then hands everything to the non-suspend createGame. That overload maps
 * each nested part of the response through the private convert helpers and asks the stream element
 * adapter for the stream list. Only after the Game exists does it fill the stream and alternate
 * EPGs, because those builders read the game's broadcasts, external link, pk and teams. Missing
 * numbers mostly default to 0 and missing strings to empty.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.model.GameHighlightResponse
import mlb.atbat.domain.model.Playback
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.database.entities.toFeed
import mlb.atbat.data.enumerable.EpgServiceResultStatus
import mlb.atbat.data.enumerable.toGameAccessStatusList
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.data.model.epg.EpgServiceFeed
import mlb.atbat.data.model.epg.EpgServicePrePostShows
import mlb.atbat.data.model.epg.EpgServiceTeamPrePostShows
import mlb.atbat.domain.enumerable.GameAccessStatus
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.enumerable.MediaState
import mlb.atbat.domain.model.AudioGameStream
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.Broadcast
import mlb.atbat.domain.model.Decisions
import mlb.atbat.domain.model.Defense
import mlb.atbat.domain.model.ExternalLink
import mlb.atbat.domain.model.ExternalType
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GameAlert
import mlb.atbat.domain.model.GameEpg
import mlb.atbat.domain.model.GameEpgAlternate
import mlb.atbat.domain.model.GameType
import mlb.atbat.domain.model.GamedayType
import mlb.atbat.domain.model.HittingStats
import mlb.atbat.domain.model.Inning
import mlb.atbat.domain.model.InningState
import mlb.atbat.domain.model.LineScore
import mlb.atbat.domain.model.LineScoreTeam
import mlb.atbat.domain.model.LineScoreTeams
import mlb.atbat.domain.model.MediaFeedType
import mlb.atbat.domain.model.NoHitter
import mlb.atbat.domain.model.Offense
import mlb.atbat.domain.model.PerfectGame
import mlb.atbat.domain.model.PitchingStats
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.PlayerSide
import mlb.atbat.domain.model.Position
import mlb.atbat.domain.model.ProbablePitchers
import mlb.atbat.domain.model.Stats
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.TeamRecord
import mlb.atbat.domain.model.UnknownState
import mlb.atbat.domain.model.VenueLocation
import mlb.atbat.domain.model.shows.GameShow
import mlb.atbat.domain.model.shows.PrePostShows
import mlb.atbat.domain.model.shows.TeamPrePostShows
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserRepository
import org.joda.time.DateTime
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * Maps each playback's name and url into a domain Playback, one for one and in the same order.
 */
private fun List<GameHighlightResponse.Playback>.toPlaybacks(): List<Playback> = map { playback ->
    Playback(playback.name, playback.url)
}

/**
 * The dependencies are kept as properties so subclasses can use them. databaseSource is internal
 * so the extension functions in this package can reach the database.
 */
open class GameSportsDataApiAdapter(
    protected val resourceRepository: ResourceRepository,
    protected val teamRepository: TeamRepository,
    protected val userRepository: UserRepository,
    internal val databaseSource: AtBatDatabase,
    protected val platform: String,
    protected val gameStreamElementAdapter: GameStreamElementAdapter,
    protected val epgStreamPermissionsAdapter: EPGStreamPermissionsAdapter
) {

    /**
     * Loads the stored EPG data for this game and user, resolves both teams, then builds the game
     * with the overload below.
     */
    suspend fun createGame(
        netGame: SportsDataApiResponse.Game
    ): Game {

        // TODO: Need to make gamePk non-nullable type in model
        val gamePk = netGame.gamePk ?: 0

        // Without signed-in user info, the literal _none_ is used as the user key. The feed and
        // status queries below then look up rows stored under that key instead of failing.
        val userId = userRepository.getUserInfo()?.uid ?: "_none_"
        // This calendar date is stamped on each team's record in convertTeam.
        val gameDate = LocalDate(netGame.gameDate)
        // The three database reads run one after another, each switched to Dispatchers.IO. Stored
        // feed entities are turned into EpgServiceFeed with toFeed.
        val epgFeeds = withContext(Dispatchers.IO) {
            databaseSource.epgServiceFeedsDao()
                .getFeeds(gamePk, userId).map { it.toFeed() }
        }

        val prePostShows = withContext(Dispatchers.IO) {
            // epgPrePostShows runs in the caller's context, which here is the IO context set by
            // this block.
            epgPrePostShows(gamePk)
        }

        val epgPermissions = withContext(Dispatchers.IO) {
            epgStatusList(gamePk, userId)
        }

        // A side missing from the response leaves that team null. The repository lookups in
        // convertTeam run on the caller's dispatcher, not on IO.
        val awayTeam = netGame.teams?.away?.let { convertTeam(it, gameDate) }
        val homeTeam = netGame.teams?.home?.let { convertTeam(it, gameDate) }

        return createGame(
            netGame,
            awayTeam,
            homeTeam,
            epgFeeds,
            prePostShows,
            epgPermissions
        )
    }

    /**
     *  Builds the game from already loaded EPG feeds, pre/post shows and access statuses
     */
    fun createGame(
        netGame: SportsDataApiResponse.Game,
        awayTeam: Team?,
        homeTeam: Team?,
        epgFeeds: List<EpgServiceFeed>? = null,
        epgPrePostShows: EpgServicePrePostShows? = null,
        epgPermissions: List<EpgServiceResultStatus>? = null
    ): Game {
        // A null team or name is rendered by the string template as the text null; for example, a
        // missing away team gives "null vs " followed by the home name.
        val gameMediaId = "${awayTeam?.fullName} vs ${homeTeam?.fullName}"
        val recapLink = netGame.story?.let { Uri.parse("https://" + it.link).toString() }

        // Uses the same 0 fallback as the suspend overload.
        val gamePk = netGame.gamePk ?: 0

        // Now build the actual game...
        val game = Game(
            gamePk = gamePk,
            gameType = GameType.fromString(netGame.gameType),
            date = DateTime(netGame.gameDate),
            resumeDate = netGame.resumeDate?.let { DateTime(it) },
            resumedFrom = netGame.resumedFrom?.let { DateTime(it) },
            rescheduleDate = netGame.rescheduleDate?.let { DateTime(it) },
            rescheduledFrom = netGame.rescheduledFrom?.let { DateTime(it) },
            awayTeam = awayTeam,
            homeTeam = homeTeam,
            description = netGame.description,
            _epg = EMPTY_STRING,
            _homeScore = netGame.teams?.home?.score ?: 0,
            _awayScore = netGame.teams?.away?.score ?: 0,
            status = netGame.status?.let { convertStatus(it) } ?: UnknownState(),
            linescore = convertLineScore(netGame.linescore),
            boxscore = null,
            decisions = convertDecisions(netGame.decisions),
            probablePitchers = convertProbablePitchers(netGame.teams),
            venueName = netGame.venue?.name ?: "",
            venueLocation = convertVenueLocation(netGame.venue),
            ticketsUrl = convertToTicketsUrl(netGame.tickets),
            highlights = createHighlights(netGame.content?.highlights),
            locationName = netGame.teams?.home?.team?.locationName ?: "",
            isFreeGame = netGame.content?.media?.freeGame ?: false,
            gameAlert = convertFlags(netGame.flags),
            doubleHeader = (netGame.doubleHeader == "Y"),
            gameNumber = netGame.gameNumber ?: 0,
            scheduledInnings = netGame.scheduledInnings ?: 0,
            broadcasts = convertBroadcasts(netGame.broadcasts),
            audioTrack = getAudioTrackFromBroadcasts(netGame.broadcasts),
            accessStatusList = epgPermissions?.toGameAccessStatusList()
                ?: listOf(GameAccessStatus.UNKNOWN),
            externalLink = convertExternalLink(netGame),
            prePostShows = convertPrePostShows(epgPrePostShows),
            seriesStatus = convertSeriesStatus(netGame.seriesStatus),
            venueGameTimeZone = netGame.venue?.timeZone?.id,
            storyLink = recapLink,
            gamedayType = GamedayType.fromString(netGame.gamedayType),
            streams = gameStreamElementAdapter.getStreams(
                gameMediaId,
                netGame,
                epgFeeds,
                epgPrePostShows
            )
        )

        // Must run after the Game is built, because the stream builders it calls read broadcasts,
        // externalLink, gamePk and team abbreviations from this game.
        game.updateGameEpg(netGame, epgFeeds, epgPrePostShows)
        return game
    }

    /**
     * singleOrNull gives null when no home TV broadcast exists and also when more than one does.
     * So two home TV entries also fall back to an empty name with Language.UNKNOWN. HOME and TV
     * are lowercase, and the match is case-sensitive.
     */
    private fun getAudioTrackFromBroadcasts(broadcast: List<SportsDataApiResponse.Broadcast>?): AudioTrack {
        // Use the single home TV broadcast, otherwise use UNKNOWN for descriptor
        return broadcast
            ?.singleOrNull { it.homeAway == HOME && it.type == TV }
            ?.let { AudioTrack(it.name, Language.fromString(it.language)) } ?: AudioTrack(EMPTY_STRING, Language.UNKNOWN)
    }

    /**
     * Walks the video EPGs in order and, inside each, checks YouTube, then Apple TV, then Peacock
     * items, returning the first hit. An Apple item in the first video EPG therefore wins over a
     * YouTube item in the second. hasLink is true only when fgow is exactly true, and missing ids
     * become empty strings. No epg list, or no matching item, gives null.
     */
    private fun convertExternalLink(netGame: SportsDataApiResponse.Game): ExternalLink? {

        // Only the video EPG types support external playback
        val videoEpg = netGame.content?.media?.epg?.filterIsInstance<SportsDataApiResponse.Epg.VideoEpg>()
            ?: return null

        videoEpg.forEach { epg ->

            epg.items?.firstOrNull{ it.youtube != null }?.youtube?.let {
                return ExternalLink(
                    externalType = ExternalType.YOUTUBE,
                    hasLink = it.fgow == true,
                    videoId = it.videoId ?: EMPTY_STRING,
                    pageId = it.pageId ?: EMPTY_STRING
                )
            }

            epg.items?.firstOrNull{ it.appletv != null }?.appletv?.let {
                return ExternalLink(
                    externalType = ExternalType.APPLE,
                    hasLink = it.fgow == true,
                    videoId = it.videoId ?: EMPTY_STRING,
                    pageId = it.pageId ?: EMPTY_STRING
                )
            }

            epg.items?.firstOrNull{ it.peacock != null }?.peacock?.let {
                return ExternalLink(
                    externalType = ExternalType.PEACOCK,
                    hasLink = it.fgow == true,
                    videoId = it.videoId ?: EMPTY_STRING,
                    pageId = it.pageId ?: EMPTY_STRING
                )
            }
        }

        return null
    }

    /**
     * A null list stays null. Each entry is mapped field for field into a domain Broadcast.
     */
    private fun convertBroadcasts(broadcasts: List<SportsDataApiResponse.Broadcast>?) =
        broadcasts?.map {
            Broadcast(
                id = it.id,
                name = it.name,
                type = it.type,
                language = it.language,
                homeAway = it.homeAway,
                callSign = it.callSign,
                isNational = it.isNational
            )
        }

    /**
     * A no-hitter takes precedence: when both flags are true, the result is NoHitter. Null flags,
     * or neither flag true, give null.
     */
    protected fun convertFlags(flags: SportsDataApiResponse.Flags?): GameAlert? {
        return if (flags != null) {
            when {
                flags.noHitter == true -> NoHitter()
                flags.perfectGame == true -> PerfectGame()
                else -> null
            }
        } else {
            null
        }
    }

    /**
     * Always returns a ProbablePitchers object. Each side is null when that team or its probable
     * pitcher is missing.
     */
    protected fun convertProbablePitchers(teams: SportsDataApiResponse.Teams?) =
        ProbablePitchers(
            home = teams?.home?.probablePitcher?.let { convertPlayer(it) },
            away = teams?.away?.probablePitcher?.let { convertPlayer(it) }
        )

    /**
     * A missing venue or location gives null.
     */
    private fun convertVenueLocation(venue: SportsDataApiResponse.Venue?) =
        venue?.location?.let {
            VenueLocation(
                city = it.city,
                state = it.state,
                stateAbbrev = it.stateAbbrev
            )
        }

    /**
     * Winner, loser and save are converted separately, so any of them may be null inside a
     * non-null Decisions.
     */
    protected fun convertDecisions(decisions: SportsDataApiResponse.Decisions?): Decisions? {
        return decisions?.let {
            Decisions(
                convertPlayer(it.winner),
                convertPlayer(it.loser),
                convertPlayer(it.save)
            )
        }
    }

    /**
     * Batting side, pitching hand, stats and positions go through their own converters. All other
     * fields pass through unchanged.
     */
    private fun convertPlayer(player: SportsDataApiResponse.Player?): Player? {
        if (player == null) {
            return null
        }

        return Player(
            id = player.id,
            fullName = player.fullName,
            link = player.link,
            firstName = player.firstName,
            lastName = player.lastName,
            nameFirstLast = player.nameFirstLast,
            boxscoreName = player.boxscoreName,
            batSide = convertPlayerSide(player.batSide),
            pitchHand = convertPlayerSide(player.pitchHand),
            stats = convertStats(player.stats),
            primaryNumber = player.primaryNumber,
            birthDate = player.birthDate,
            currentAge = player.currentAge,
            birthCity = player.birthCity,
            birthStateProvince = player.birthStateProvince,
            birthCountry = player.birthCountry,
            height = player.height,
            weight = player.weight,
            active = player.active,
            primaryPosition = convertPosition(player.primaryPosition),
            useName = player.useName,
            middleName = player.middleName,
            draftYear = player.draftYear,
            initLastName = player.initLastName,
            allPositions = convertPositions(player.allPositions)
        )
    }

    /**
     * Positions that convert to null are dropped, and a null list stays null.
     */
    private fun convertPositions(allPositions: List<SportsDataApiResponse.Position>?) =
        allPositions?.mapNotNull { convertPosition(it) }

    /**
     * Each of the four stat blocks is the first entry whose type and group display names both
     * match. For example, type gameLog with group pitching becomes gamePitching. The sequences
     * stop scanning at the first match. A missing entry gives a null block, and a null list gives
     * a Stats with all four blocks null.
     */
    private fun convertStats(stats: List<SportsDataApiResponse.StatType>?): Stats {

        val pitchingGameLog = stats?.asSequence()?.firstOrNull {
            it.type?.displayName == GAME_STATS && it.group?.displayName == PITCHING_STATS
        }
        val pitchingSeason = stats?.asSequence()?.firstOrNull {
            it.type?.displayName == SEASON_STATS && it.group?.displayName == PITCHING_STATS
        }

        val hittingGameLog = stats?.asSequence()?.firstOrNull {
            it.type?.displayName == GAME_STATS && it.group?.displayName == HITTING_STATS
        }
        val hittingSeason = stats?.asSequence()?.firstOrNull {
            it.type?.displayName == SEASON_STATS && it.group?.displayName == HITTING_STATS
        }

        return Stats(
            gameHitting = convertHitting(hittingGameLog?.stats),
            seasonHitting = convertHitting(hittingSeason?.stats),
            gamePitching = convertPitching(pitchingGameLog?.stats),
            seasonPitching = convertPitching(pitchingSeason?.stats)
        )
    }

    /**
     * Null input gives null. Every counting and rate field passes through unchanged.
     */
    private fun convertHitting(stats: SportsDataApiResponse.PlayerStats?): HittingStats? {
        return stats?.let {
            HittingStats(
                note = it.note,
                flyOuts = it.flyOuts,
                doubles = it.doubles,
                triples = it.triples,
                strikeOuts = it.strikeOuts,
                hitByPitch = it.hitByPitch,
                rbi = it.rbi,
                caughtStealing = it.caughtStealing,
                stolenBases = it.stolenBases,
                atBats = it.atBats,
                leftOnBase = it.leftOnBase,
                sacBunts = it.sacBunts,
                sacFlies = it.sacFlies,
                avg = it.avg,
                obp = it.obp,
                slg = it.slg,
                ops = it.ops,
                runs = it.runs,
                homeRuns = it.homeRuns,
                baseOnBalls = it.baseOnBalls,
                hits = it.hits
            )
        }
    }

    /**
     * Null input gives null, with fields passed through as in convertHitting.
     */
    private fun convertPitching(stats: SportsDataApiResponse.PlayerStats?): PitchingStats? {
        return stats?.let {
            PitchingStats(
                note = it.note,
                inningsPitched = it.inningsPitched,
                earnedRuns = it.earnedRuns,
                battersFaced = it.battersFaced,
                outs = it.outs,
                pitchesThrown = it.pitchesThrown,
                balls = it.balls,
                strikes = it.strikes,
                era = it.era,
                wins = it.wins,
                losses = it.losses,
                saves = it.saves,
                holds = it.holds,
                blownSaves = it.blownSaves,
                runs = it.runs,
                homeRuns = it.homeRuns,
                baseOnBalls = it.baseOnBalls,
                hits = it.hits,
                strikeOuts = it.strikeOuts
            )
        }
    }

    /**
     * Each missing text field becomes an empty string rather than null.
     */
    private fun convertPosition(position: SportsDataApiResponse.Position?): Position? {
        return position?.let {
            Position(
                code = it.code ?: EMPTY_STRING,
                name = it.name ?: EMPTY_STRING,
                type = it.type ?: EMPTY_STRING,
                abbreviation = it.abbreviation ?: EMPTY_STRING
            )
        }
    }

    /**
     * A missing code or description becomes an empty string. A missing side gives null.
     */
    protected fun convertPlayerSide(side: SportsDataApiResponse.PlayerSide?): PlayerSide? {
        return side?.let {
            PlayerSide(
                it.code ?: EMPTY_STRING,
                it.description ?: EMPTY_STRING
            )
        }
    }

    /**
     * A null line score gives null. Offense and defense are always built; every player in them is
     * null when the source block is missing.
     */
    protected fun convertLineScore(lineScore: SportsDataApiResponse.LineScore?): LineScore? {
        if (lineScore == null) {
            return null
        }

        return LineScore(
            currentInning = lineScore.currentInning,
            currentInningOrdinal = lineScore.currentInningOrdinal,
            inningState = InningState.from(lineScore.inningState),
            inningHalf = lineScore.inningHalf,
            isTopInning = lineScore.isTopInning,
            innings = convertInnings(lineScore.innings),
            teams = convertTeams(lineScore.teams),
            balls = lineScore.balls,
            strikes = lineScore.strikes,
            outs = lineScore.outs,
            offense = convertOffense(lineScore.offense),
            defense = convertDefense(lineScore.defense)
        )
    }

    private fun convertDefense(defense: SportsDataApiResponse.Defense?): Defense {
        return Defense(
            pitcher = convertPlayer(defense?.pitcher),
            catcher = convertPlayer(defense?.catcher),
            first = convertPlayer(defense?.first),
            second = convertPlayer(defense?.second),
            third = convertPlayer(defense?.third),
            shortstop = convertPlayer(defense?.shortstop),
            left = convertPlayer(defense?.left),
            center = convertPlayer(defense?.center),
            right = convertPlayer(defense?.right)
        )
    }

    private fun convertOffense(offense: SportsDataApiResponse.Offense?): Offense {
        return Offense(
            batter = convertPlayer(offense?.batter),
            first = convertPlayer(offense?.first),
            second = convertPlayer(offense?.second),
            third = convertPlayer(offense?.third)
        )
    }

    /**
     * An inning missing either its home or away half is dropped entirely. A missing number
     * defaults to 0 and a missing ordinal to an empty string.
     */
    private fun convertInnings(innings: List<SportsDataApiResponse.Inning>?) =
        innings?.mapNotNull { convertInning ->
            val home = convertInning.home
            val away = convertInning.away
            if (home != null && away != null) {
                Inning(
                    num = convertInning.num ?: 0,
                    ordinalNum = convertInning.ordinalNum ?: EMPTY_STRING,
                    // network -> domain
                    home = convertTeam(home),
                    away = convertTeam(away)
                )
            } else null
        }

    /**
     * A missing side is converted from a default-constructed LineScoreTeam, so both sides are
     * always present.
     */
    private fun convertTeams(teams: SportsDataApiResponse.LineScoreTeams) =
        LineScoreTeams(
            // network -> domain
            home = convertTeam(teams.home ?: SportsDataApiResponse.LineScoreTeam()),
            away = convertTeam(teams.away ?: SportsDataApiResponse.LineScoreTeam())
        )

    /**
     * Each missing count becomes 0.
     */
    private fun convertTeam(team: SportsDataApiResponse.LineScoreTeam) =
        LineScoreTeam(
            runs = team.runs ?: 0,
            hits = team.hits ?: 0,
            errors = team.errors ?: 0,
            leftOnBase = team.leftOnBase ?: 0
        )

    /**
     * Looks the team up by id in the team repository, using 0 when the id is missing. A found team
     * has its record and split-squad flag set directly on the returned object. Otherwise a Team is
     * built from the response with a lowercased abbreviation. In both cases wins and losses
     * default to 0, the record carries the game date, and split squad is true only for an explicit
     * true.
     */
    private fun convertTeam(teamStatus: SportsDataApiResponse.TeamStatus, gameDate: LocalDate): Team {
        val teamRecord = TeamRecord(
            wins = teamStatus.leagueRecord?.wins ?: 0,
            losses = teamStatus.leagueRecord?.losses ?: 0,
            date = gameDate
        )
        val team = teamRepository.getScoreboardTeamById(teamStatus.team?.id ?: 0)

        // Add team record and return
        return if (team != null) {
            team.teamRecord = teamRecord
            team.isSplitSquad = teamStatus.splitSquad == true
            team
        } else {
            Team(
                id = teamStatus.team?.id ?: 0,
                fullName = teamStatus.team?.name ?: EMPTY_STRING,
                commonName = teamStatus.team?.teamName ?: EMPTY_STRING,
                clubId = teamStatus.team?.fileCode ?: EMPTY_STRING,
                abbreviation = teamStatus.team?.abbreviation?.lowercase() ?: EMPTY_STRING,
                leagueId = teamStatus.team?.league?.id,
                teamLocation = teamStatus.team?.locationName ?: EMPTY_STRING,
                teamRecord = teamRecord
            ).apply {
                isSplitSquad = teamStatus.splitSquad == true
            }
        }
    }

    // Gets the home link of the mobile tickets entry from the tickets type list
    private fun convertToTicketsUrl(tickets: List<SportsDataApiResponse.Ticket>?) =
        tickets?.firstOrNull { it.ticketType == TICKETS_TYPE_MOBILE }?.ticketLinks?.home ?: EMPTY_STRING

    /**
     * Null input gives null. Away is passed before home.
     */
    private fun convertPrePostShows(
        epgPrePostShows: EpgServicePrePostShows?
    ): PrePostShows? {
        return epgPrePostShows?.let {
            PrePostShows(
                convertTeamPrePostShows(it.away),
                convertTeamPrePostShows(it.home)
            )
        }
    }

    /**
     * Both shows need the side's content id; without one, both are null. The pregame show carries
     * its start time, and the postgame show has none.
     */
    private fun convertTeamPrePostShows(
        epgTeamPrePostShows: EpgServiceTeamPrePostShows
    ): TeamPrePostShows {
        return TeamPrePostShows(
            preGame = epgTeamPrePostShows.contentId?.let {
                GameShow(it, epgTeamPrePostShows.preGame.startTime, epgTeamPrePostShows.preGame.hasShow)
            },
            postGame = epgTeamPrePostShows.contentId?.let { GameShow(it, null, epgTeamPrePostShows.postGame.hasShow) }
        )
    }

    /**
     * Joins the two parts with a colon; for example, shortDescription A and result B give "A: B".
     * With no result, only the short description is returned, and it may itself be null.
     */
    private fun convertSeriesStatus(seriesStatus: SportsDataApiResponse.SeriesStatus?): String? {
        return seriesStatus?.let {
            if (it.shortDescription != null && it.result != null) {
                "${it.shortDescription}: ${it.result}"
            } else {
                it.shortDescription
            }
        }
    }

    /**
     * Returns early when the game has no epg list, so the alternate EPG is skipped in that case
     * too. On duplicate content ids, associateBy keeps the last feed. If away and home share a
     * content id, the home stream state wins.
     */
    private fun Game.updateGameEpg(
        netGame: SportsDataApiResponse.Game,
        epgFeeds: List<EpgServiceFeed>?,
        epgPrePostShows: EpgServicePrePostShows?
    ) {
        val gameEpg = netGame.content?.media?.epg ?: return

        val epgFeedLookup = epgFeeds?.associateBy { it.contentId } ?: emptyMap()
        val prePostShowLookup = epgPrePostShows?.run {
            listOf(away, home).associate { it.contentId to it.streamState }
        } ?: emptyMap()

        // An EPG with a null items list is dropped by mapNotNull. One with an empty list still
        // yields an empty inner list, so it counts as found and sets an empty GameEpg. Video items
        // get the stream state of a matching pre/post show; audio items get none. Any stream-typed
        // EPG that is neither video nor audio throws IllegalArgumentException.
        val streamListList = gameEpg
            .asSequence()
            .filter { it.isStreamEpg() }
            .mapNotNull { epg ->

                when (epg) {
                    is SportsDataApiResponse.Epg.VideoEpg -> epg.items?.map {
                        getVideoStream(it, epgFeedLookup[it.contentId], prePostShowLookup[it.contentId])
                    }
                    is SportsDataApiResponse.Epg.AudioEpg -> epg.items?.map {
                        getAudioStream(it, epgFeedLookup[it.contentId])
                    }
                    else -> {
                        throw IllegalArgumentException("Only Audio & Video streams available, no other streams are supported")
                    }
                }
            }
            .toList()

        // The EPG is only replaced when at least one stream list was found
        if (streamListList.isNotEmpty()) {
            this.epg.set(GameEpg(streamListList.flatten()))
        }

        // Unlike stream EPGs, an unexpected alternate type is only logged and adds an empty list.
        val gameEpgAlt = netGame.content?.media?.epgAlternate ?: emptyList()

        val alternateEpgList = gameEpgAlt
            .asSequence()
            .filter { it.isAlternateEpg() }
            .mapNotNull { epg ->

                when (epg) {
                    is SportsDataApiResponse.Epg.ExtendedHighlights -> epg.items?.map {
                        getExtendedHighlights(it)
                    }
                    is SportsDataApiResponse.Epg.DailyRecap -> epg.items?.map {
                        getDailyRecap(it)
                    }
                    else -> {
                        Timber.w("Unexpected alternate epg item found $epg, skipping.")
                        emptyList()
                    }
                }
            }.toList()

        if (alternateEpgList.isNotEmpty()) {
            this.epgAlternate.set(GameEpgAlternate(alternateEpgList.flatten()))
        }
    }

    /**
     * A broadcast matches when its call sign or its name equals the feed's call letters; two nulls
     * also count as equal. isNational comes from that broadcast, or else from whether the feed
     * type parses as NATIONAL. Language is always en, the title is the raw media feed type, and
     * the media state prefers the pre/post show stream state.
     */
    private fun Game.getVideoStream(
        videoEpg: SportsDataApiResponse.VideoEpgItem,
        epgFeed: EpgServiceFeed?,
        epgStreamState: String?
    ): GameEpg.VideoGameStream {
        val broadcast = this.broadcasts?.firstOrNull { it.callSign == videoEpg.callLetters || it.name == videoEpg.callLetters }
        val isNational = broadcast?.isNational ?: (MediaFeedType.fromString(videoEpg.mediaFeedType) == MediaFeedType.NATIONAL)

        return GameEpg.VideoGameStream(
            contentId = videoEpg.contentId ?: EMPTY_STRING,
            mediaId = videoEpg.mediaId ?: EMPTY_STRING,
            mediaState = getMediaState(videoEpg.mediaState, epgStreamState),
            gamePk = this.gamePk!!,
            feedType = MediaFeedType.fromString(videoEpg.mediaFeedType),
            callLetters = videoEpg.callLetters ?: EMPTY_STRING,
            streamTitle = videoEpg.mediaFeedType ?: EMPTY_STRING,
            language = "en",
            isNational = isNational,
            externalLink = this.externalLink,
            permissions = epgStreamPermissionsAdapter.getPermissions(videoEpg, epgFeed)
        )
    }

    /**
     * Matches broadcasts by call sign only, and treats an unmatched feed as not national. The
     * media state comes from the feed's mediaState alone. The title is built by generateAudioTitle
     * from the feed type and language.
     */
    private fun Game.getAudioStream(
        audioEpg: SportsDataApiResponse.AudioEpgItem,
        epgFeed: EpgServiceFeed?
    ): AudioGameStream {
        val broadcast = this.broadcasts?.firstOrNull { it.callSign == audioEpg.callLetters }
        val isNational = broadcast?.isNational ?: false

        return AudioGameStream(
            contentId = audioEpg.contentId ?: EMPTY_STRING,
            mediaId = audioEpg.mediaId ?: EMPTY_STRING,
            mediaState = getMediaState(audioEpg.mediaState),
            gamePk = this.gamePk!!,
            feedType = MediaFeedType.fromString(audioEpg.type),
            callLetters = audioEpg.callLetters ?: EMPTY_STRING,
            streamTitle = generateAudioTitle(this, audioEpg.type ?: EMPTY_STRING, audioEpg.language ?: EMPTY_STRING),
            language = audioEpg.language ?: EMPTY_STRING,
            isNational = isNational,
            permissions = epgStreamPermissionsAdapter.getPermissions(epgFeed, true)
        )
    }

    /**
     * The short title is fixed. Missing text fields become empty strings, and missing playbacks
     * become an empty list.
     */
    private fun Game.getExtendedHighlights(extendedHighlight: GameHighlightResponse.HighlightItem): GameEpgAlternate.CondensedGame {
        return GameEpgAlternate.CondensedGame(
            gamePk = this.gamePk!!,
            state = extendedHighlight.state ?: EMPTY_STRING,
            title = extendedHighlight.title ?: EMPTY_STRING,
            shortTitle = "Condensed Game",
            description = extendedHighlight.description ?: EMPTY_STRING,
            duration = extendedHighlight.duration ?: EMPTY_STRING,
            playbacks = extendedHighlight.playbacks?.toPlaybacks() ?: emptyList(),
            slug = extendedHighlight.slug ?: EMPTY_STRING
        )
    }

    /**
     * Uses the same mapping as getExtendedHighlights, with the fixed short title Recap and a
     * GameRecap result.
     */
    private fun Game.getDailyRecap(dailyRecap: GameHighlightResponse.HighlightItem): GameEpgAlternate.GameRecap {
        return GameEpgAlternate.GameRecap(
            gamePk = this.gamePk!!,
            state = dailyRecap.state ?: EMPTY_STRING,
            title = dailyRecap.title ?: EMPTY_STRING,
            shortTitle = "Recap",
            description = dailyRecap.description ?: EMPTY_STRING,
            duration = dailyRecap.duration ?: EMPTY_STRING,
            playbacks = dailyRecap.playbacks?.toPlaybacks() ?: emptyList(),
            slug = dailyRecap.slug ?: EMPTY_STRING
        )
    }

    /**
     * Only the exact type HOME picks the home team; any other type, including an empty one, picks
     * the away team. The language suffix is added unless the language equals en, ignoring case;
     * for example, away abbreviation abc with language es gives "ABC - ES". An empty language also
     * differs from en, so it gives a trailing " - ".
     */
    private fun generateAudioTitle(game: Game, mediaType:String, language:String) : String {
        var title = (if (mediaType == "HOME") game.homeTeam else game.awayTeam)?.abbreviation?.uppercase() ?: EMPTY_STRING
        // Only add non-English languages to title
        if (language.lowercase() != "en") {
            title += " - ${language.uppercase()}"
        }

        return title
    }

    /**
     * The first when returns null for any stream state it does not list, including null, so the
     * Elvis operator falls through to the feed's own mediaState. For example, stream state game
     * with MEDIA_OFF gives LIVE, and no stream state with MEDIA_ARCHIVE gives ARCHIVE.
     * Unrecognised values in both give UNKNOWN.
     */
    private fun getMediaState(mediaState: String?, epgStreamState: String? = null): MediaState {

        // Prefer the epgStreamState value over the mediaState value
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

    /**
     * HOME and TV are compared with the broadcast homeAway and type, and TICKETS_TYPE_MOBILE with
     * the ticket type.
     */
    companion object {

        private const val HOME = "home"

        private const val TICKETS_TYPE_MOBILE = "mobile"

        private const val EMPTY_STRING = ""

        /**
         * These four are matched against stat type and group display names in convertStats. Unlike
         * the constants above, they are public.
         */
        const val SEASON_STATS = "statsSingleSeason"
        const val GAME_STATS = "gameLog"
        const val PITCHING_STATS = "pitching"
        const val HITTING_STATS = "hitting"
        const val TV = "tv"
    }
}
