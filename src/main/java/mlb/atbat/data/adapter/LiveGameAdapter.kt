/*
 * Converts one LiveGameResponse payload into the domain Game model. createGame is the public entry
 * point: it reads gameData for teams, status, flags and probable pitchers, reads liveData for the
 * line score, box score and decisions, and hands each part to a private converter. Players appear
 * in the payload only as id references, so the gameData.players map is passed down through every
 * converter that builds a Player, and each player is found there under the key "ID" plus the id.
 * Most missing values become 0, empty strings, empty lists or null parts instead of stopping the
 * conversion.
 */
package mlb.atbat.data.adapter

import mlb.atbat.data.database.AtBatDatabase
import mlb.atbat.data.model.LiveGameResponse
import mlb.atbat.data.model.SportsDataApiResponse
import mlb.atbat.domain.enumerable.Language
import mlb.atbat.domain.model.AudioTrack
import mlb.atbat.domain.model.BoxScore
import mlb.atbat.domain.model.Defense
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.GamedayType
import mlb.atbat.domain.model.HittingStats
import mlb.atbat.domain.model.Inning
import mlb.atbat.domain.model.InningState
import mlb.atbat.domain.model.LineScore
import mlb.atbat.domain.model.LineScoreTeam
import mlb.atbat.domain.model.LineScoreTeams
import mlb.atbat.domain.model.Offense
import mlb.atbat.domain.model.PitchingStats
import mlb.atbat.domain.model.Player
import mlb.atbat.domain.model.Position
import mlb.atbat.domain.model.ProbablePitchers
import mlb.atbat.domain.model.Stats
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.TeamBox
import mlb.atbat.domain.model.TeamRecord
import mlb.atbat.domain.model.UnknownState
import mlb.atbat.domain.repository.ResourceRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.domain.repository.UserRepository
import org.joda.time.DateTime
import org.joda.time.LocalDate

/**
 * Adds live-feed conversion on top of GameSportsDataApiAdapter and passes every constructor
 * dependency straight to it; teamRepository is read from that parent in convertTeam.
 */
class LiveGameAdapter(
    resourceRepository: ResourceRepository,
    teamRepository: TeamRepository,
    userRepository: UserRepository,
    databaseSource: AtBatDatabase,
    platform: String,
    gameStreamElementAdapter: GameStreamElementAdapter,
    epgStreamPermissionsAdapter: EPGStreamPermissionsAdapter,
) : GameSportsDataApiAdapter(
    resourceRepository,
    teamRepository,
    userRepository,
    databaseSource,
    platform,
    gameStreamElementAdapter,
    epgStreamPermissionsAdapter
) {
    /**
     * The three text constants are section titles that convertInfo matches exactly against the box
     * team's info entries.
     */
    companion object {
        const val BATTING = "BATTING"
        const val BASERUNNING = "BASERUNNING"
        const val FIELDING = "FIELDING"
        /**
         * Batting orders are read as slot times 100 plus an offset, so "400" is the starter in
         * slot four and "401" is a player who came in later in that slot.
         */
        const val SUBSTITUTE_DIVISOR = 100
    }

    /**
     * Builds every part of the Game in turn and then assembles them. Line score, box score and
     * probable pitchers may be null when their sections are missing, while status falls back to
     * UnknownState.
     */
    fun createGame(netGame: LiveGameResponse): Game {
        // A missing game pk becomes 0, so callers cannot tell a missing pk from a real zero.
        val gamePK = netGame.gameData?.game?.pk ?: 0
        // Joda's DateTime constructor treats a null argument as the current instant, so a payload
        // with no date time is dated now.
        val gameDate = DateTime(netGame.gameData?.datetime?.dateTime)
        // The raw date string, or an empty string when absent, goes to convertTeam only to date
        // the team record.
        val awayTeam = netGame.gameData?.teams?.away?.let {
            convertTeam(
                it,
                netGame.gameData?.datetime?.dateTime ?: ""
            )
        }
        val homeTeam = netGame.gameData?.teams?.home?.let {
            convertTeam(
                it,
                netGame.gameData?.datetime?.dateTime ?: ""
            )
        }
        // Scores come from the line score's team run totals rather than the box score, and a
        // missing total counts as 0.
        val homeTeamScore: Int = netGame.liveData?.linescore?.teams?.home?.runs ?: 0
        val awayTeamScore: Int = netGame.liveData?.linescore?.teams?.away?.runs ?: 0
        val status = netGame.gameData?.status?.let { convertStatus(it) } ?: UnknownState()
        val lineScore = convertLineScore(
            netGame.liveData?.linescore,
            netGame.gameData?.players ?: emptyMap()
        )
        val boxScore = netGame.liveData?.boxscore?.let {
            convertBoxScore(it, netGame.gameData?.players ?: emptyMap())
        }
        val decisions = convertDecisions(netGame.liveData?.decisions)
        val probablePitchers = netGame.gameData?.probablePitchers?.let {
            convertProbablePitchers(
                it,
                netGame.gameData?.players ?: emptyMap()
            )
        }
        // An empty string fills _epg, and description and venueName are also left empty, because
        // this payload is not read for them.
        val weather = ""
        val alerts = convertFlags(netGame.gameData?.flags)
        // Only the exact value "Y" marks a double header; null, "N" or any other text gives false.
        val isDoubleHeader = netGame.gameData?.game?.doubleHeader == "Y"
        // The game number text is parsed with toInt, so a missing value gives 0 and non-numeric
        // text makes toInt throw NumberFormatException.
        val dhGameNumber = netGame.gameData?.game?.gameNumber?.toInt() ?: 0
        // The audio track is built with an empty string and Language.UNKNOWN, as this payload
        // gives no audio data.
        val audioTrack = AudioTrack("", Language.UNKNOWN)
        val gamedayType = GamedayType.fromString(netGame.gameData?.game?.gamedayType)

        return Game(
            gamePk = gamePK,
            date = gameDate,
            awayTeam = awayTeam,
            homeTeam = homeTeam,
            description = "",
            _epg = weather,
            venueName = "",
            _awayScore = awayTeamScore,
            _homeScore = homeTeamScore,
            status = status,
            linescore = lineScore,
            boxscore = boxScore,
            decisions = decisions,
            probablePitchers = probablePitchers,
            doubleHeader = isDoubleHeader,
            gameNumber = dhGameNumber,
            gameAlert = alerts,
            audioTrack = audioTrack,
            gamedayType = gamedayType
        )
    }

    /**
     * Both pitchers are converted with no box details, so they get no stats, no positions, and
     * isSubstitute false; a pitcher absent from the players map becomes null.
     */
    private fun convertProbablePitchers(
        probablePitchers: LiveGameResponse.TeamProbablePitchers,
        players: Map<String, LiveGameResponse.Player>
    ): ProbablePitchers {
        return ProbablePitchers(
            convertPlayer(probablePitchers.away, null, players),
            convertPlayer(probablePitchers.home, null, players)
        )
    }

    /**
     * Resolves a person reference to a full Player. It looks up "ID" plus the id, for example id
     * 545361 becomes "ID545361", and returns null when the entry is missing; a null person
     * produces the key "IDnull". Biographical fields come from the players map, while stats,
     * substitute status and positions come only from playerDetails, which exists only for
     * box-score callers.
     */
    private fun convertPlayer(
        person: LiveGameResponse.Person?,
        playerDetails: LiveGameResponse.PlayerDetails?,
        playerList: Map<String, LiveGameResponse.Player>,
        battingOrder: String? = null,
    ): Player? {
        val netPlayer = playerList["ID${person?.id}"] ?: return null
        val id = netPlayer.id
        val fullName = netPlayer.fullName
        val link = netPlayer.link
        val firstName = netPlayer.firstName
        val lastName = netPlayer.lastName
        val nameFirstLast = netPlayer.nameFirstLast
        val boxscoreName = netPlayer.boxscoreName
        val batSide = convertPlayerSide(netPlayer.batSide)
        val pitchSide = convertPlayerSide(netPlayer.pitchHand)
        // Stats are built only when details exist and carry both game and season stats; if either
        // is absent the player has no stats at all.
        val stats = playerDetails?.let { details ->
            details.stats?.let { gameStats ->
                details.seasonStats?.let { convertBoxStats(gameStats, it) }
            }
        }
        val primaryNumber = netPlayer.primaryNumber
        val birthDate = netPlayer.birthDate
        val currentAge = netPlayer.currentAge
        val birthCity = netPlayer.birthCity
        val birthCountry = netPlayer.birthCountry
        val height = netPlayer.height
        // Weight arrives as text and is parsed with toInt, so a non-numeric value makes toInt
        // throw.
        val weight = netPlayer.weight?.toInt()
        val active = netPlayer.active
        val primaryPosition = convertPosition(netPlayer.primaryPosition)
        val useName = netPlayer.useName
        val useLastName = netPlayer.useLastName
        val middleName = netPlayer.middleName
        val initLastName = netPlayer.initLastName
        // With neither a batting order nor details, as in line-score and probable-pitcher calls,
        // this gives false.
        val isSubstitute = isPlayerASubstitute(battingOrder, playerDetails)
        val allPositions = convertPositions(playerDetails?.allPositions)
        return Player(
            id = id,
            fullName = fullName,
            link = link,
            firstName = firstName,
            lastName = lastName,
            nameFirstLast = nameFirstLast,
            boxscoreName = boxscoreName,
            batSide = batSide,
            pitchHand = pitchSide,
            stats = stats,
            primaryNumber = primaryNumber,
            birthDate = birthDate,
            currentAge = currentAge,
            birthCity = birthCity,
            null,
            birthCountry = birthCountry,
            height = height,
            weight = weight,
            active = active,
            primaryPosition = primaryPosition,
            useName = useName,
            useLastName = useLastName,
            middleName = middleName,
            null,
            initLastName = initLastName,
            isSubstitute = isSubstitute,
            allPositions = allPositions,
        )
    }

    /**
     * A batting order wins over the game status flag when both are present. Comparing the when
     * result with == true folds a null flag or the null branch into false.
     */
    private fun isPlayerASubstitute(
        battingOrder: String?,
        playerDetails: LiveGameResponse.PlayerDetails?
    ): Boolean {
        // A batting order that is not a multiple of 100 belongs to a substitute
        return when {
            // Worked examples: "401" % 100 is 1, so substitute; "400" % 100 is 0, so starter.
            // Non-numeric text makes toInt throw.
            battingOrder != null -> battingOrder.toInt() % SUBSTITUTE_DIVISOR > 0
            playerDetails != null -> playerDetails.gameStatus?.isSubstitute
            else -> null
        } == true
    }


    /**
     * Returns null unless both the away and home team boxes are present, so one missing side drops
     * the whole box score.
     */
    private fun convertBoxScore(
        boxScoreData: LiveGameResponse.Boxscore,
        players: Map<String, LiveGameResponse.Player>
    ): BoxScore? {
        val awayTeam =
            boxScoreData.teams?.away ?: return null
        val homeTeam =
            boxScoreData.teams?.home ?: return null

        val awayTeamBox = getTeamBox(awayTeam, players)
        val homeTeamBox = getTeamBox(homeTeam, players)
        val pitchingNotes = boxScoreData.pitchingNotes ?: emptyList()
        val infoList = boxScoreData.info ?: emptyList()
        // Missing labels or values become empty strings, and toMap keeps the last value when two
        // entries share a label.
        val info = infoList.map { (it.label ?: "") to (it.value ?: "") }.toMap()
        return BoxScore(awayTeamBox, homeTeamBox, pitchingNotes, info)
    }

    /**
     * Builds one team's box. Ids from the team's batter and pitcher lists are looked up as "ID"
     * plus the id in the team's own players map, then converted through the game-wide players map,
     * so the lists keep the order in which the payload lists them.
     */
    private fun getTeamBox(
        boxTeam: LiveGameResponse.BoxTeam,
        players: Map<String, LiveGameResponse.Player>
    ): TeamBox {

        // Players without a battingOrder are skipped here, and so are players whose lookups fail
        // in either map; the batting order is passed on to decide substitute status.
        val batters = boxTeam.batters?.mapNotNull { playerId ->
            boxTeam.players?.get("ID$playerId")
                ?.takeIf { it.battingOrder != null }
                ?.let { convertPlayer(it.person, it, players, it.battingOrder) }
        }
        // Pitchers get no batting order, so their substitute flag comes only from their game
        // status.
        val pitchers = boxTeam.pitchers?.mapNotNull { playerId ->
            boxTeam.players?.get("ID$playerId")
                ?.let { convertPlayer(it.person, it, players) }
        }

        val note = batters ?: emptyList()
        val fieldInfo = convertFieldInfo(boxTeam.note)
        val pitchersNote = pitchers ?: emptyList()
        // Missing team stats fall back to default-constructed stats objects, so both converted
        // stat blocks are always present.
        val batting = boxTeam.teamStats?.batting ?: LiveGameResponse.BattingStats()
        val battingStats = convertBoxHittingStats(batting)
        val pitching = boxTeam.teamStats?.pitching ?: LiveGameResponse.PitchingStats()
        val pitchingStats = convertBoxPitchingStats(pitching)
        // Each call picks one titled section, so a team missing a section gets an empty list for
        // it.
        val battingInfo = convertInfo(boxTeam, BATTING)
        val runningInfo = convertInfo(boxTeam, BASERUNNING)
        val fieldingInfo = convertInfo(boxTeam, FIELDING)
        return TeamBox(
            note,
            fieldInfo,
            pitchersNote,
            battingStats,
            pitchingStats,
            battingInfo,
            runningInfo,
            fieldingInfo,
        )
    }

    /**
     * mapNotNull drops only null entries, since convertPosition returns null for nothing else.
     */
    private fun convertPositions(allPositions: List<SportsDataApiResponse.Position>?): List<Position>? {
        return allPositions?.mapNotNull { convertPosition(it) }
    }

    /**
     * Missing position fields become empty strings; only a null position yields null.
     */
    private fun convertPosition(position: SportsDataApiResponse.Position?): Position? {
        return position?.let {
            Position(
                code = it.code ?: "",
                name = it.name ?: "",
                type = it.type ?: "",
                abbreviation = it.abbreviation ?: ""
            )
        }
    }


    /**
     * Missing batting or pitching blocks are replaced with defaults, so all four stat groups are
     * always filled even for a player who only pitched or only batted.
     */
    private fun convertBoxStats(
        gameStats: LiveGameResponse.PlayerStats,
        seasonStats: LiveGameResponse.PlayerStats
    ): Stats {

        val gameHitting = convertBoxHittingStats(
            gameStats.batting ?: LiveGameResponse.BattingStats()
        )
        val seasonHitting = convertBoxHittingStats(
            seasonStats.batting ?: LiveGameResponse.BattingStats()
        )

        val gamePitching = convertBoxPitchingStats(
            gameStats.pitching ?: LiveGameResponse.PitchingStats()
        )
        val seasonPitching = convertBoxPitchingStats(
            seasonStats.pitching ?: LiveGameResponse.PitchingStats()
        )

        return Stats(
            gameHitting = gameHitting,
            seasonHitting = seasonHitting,
            gamePitching = gamePitching,
            seasonPitching = seasonPitching

        )
    }


    /**
     * Counting stats are turned into text with toString, while obp, slg, avg and ops are passed
     * through as they arrive.
     */
    private fun convertBoxHittingStats(batting: LiveGameResponse.BattingStats): HittingStats {
        return HittingStats(
            note = batting.note ?: "",
            flyOuts = batting.flyOuts.toString(),
            doubles = batting.doubles.toString(),
            triples = batting.triples.toString(),
            strikeOuts = batting.strikeOuts.toString(),
            hitByPitch = batting.hitByPitch.toString(),
            rbi = batting.rbi.toString(),
            caughtStealing = batting.caughtStealing.toString(),
            stolenBases = batting.stolenBases.toString(),
            atBats = batting.atBats.toString(),
            leftOnBase = batting.leftOnBase.toString(),
            sacBunts = batting.sacBunts.toString(),
            sacFlies = batting.sacFlies.toString(),
            homeRuns = batting.homeRuns.toString(),
            runs = batting.runs.toString(),
            obp = batting.obp,
            slg = batting.slg,
            avg = batting.avg,
            baseOnBalls = batting.baseOnBalls.toString(),
            hits = batting.hits.toString(),
            ops = batting.ops
        )
    }

    /**
     * Fields read with ?.toString() stay null when absent, whereas the fields read with plain
     * toString always get text.
     */
    private fun convertBoxPitchingStats(pitching: LiveGameResponse.PitchingStats): PitchingStats {
        return PitchingStats(
            note = pitching.note ?: "",
            inningsPitched = pitching.inningsPitched,
            earnedRuns = pitching.earnedRuns.toString(),
            battersFaced = pitching.battersFaced?.toString(),
            outs = pitching.outs.toString(),
            pitchesThrown = pitching.pitchesThrown?.toString(),
            balls = pitching.balls?.toString(),
            strikes = pitching.strikes?.toString(),
            era = pitching.era,
            wins = pitching.wins?.toString(),
            losses = pitching.losses?.toString(),
            saves = pitching.saves?.toString(),
            holds = pitching.holds?.toString(),
            blownSaves = pitching.blownSaves?.toString(),
            runs = pitching.runs.toString(),
            homeRuns = pitching.homeRuns.toString(),
            baseOnBalls = pitching.baseOnBalls.toString(),
            hits = pitching.hits.toString(),
            strikeOuts = pitching.strikeOuts.toString()
        )
    }

    /**
     * Returns null when the game has no line score. Otherwise it copies the count, inning and
     * half-inning fields as given and converts innings, team totals and the players on the field.
     */
    private fun convertLineScore(
        lineScore: LiveGameResponse.LineScore?,
        players: Map<String, LiveGameResponse.Player>
    ): LineScore? {
        if (lineScore == null) return null

        // InningState.from maps the raw inning state text to the domain enum.
        val inningSate = InningState.from(lineScore.inningState)
        val innings =
            convertInnings(lineScore.innings)
        val teams = convertLineScoreTeams(lineScore.teams)
        val offense = convertOffense(lineScore.offense, players)
        val defense = convertDefense(
            lineScore.defense,
            players
        )
        return LineScore(
            currentInning = lineScore.currentInning,
            currentInningOrdinal = lineScore.currentInningOrdinal,
            inningState = inningSate,
            inningHalf = lineScore.inningHalf,
            isTopInning = lineScore.isTopInning,
            innings = innings,
            teams = teams,
            balls = lineScore.balls,
            strikes = lineScore.strikes,
            outs = lineScore.outs,
            offense = offense,
            defense = defense
        )
    }

    /**
     * Always returns a Defense, even when the payload has none; each position holds null when its
     * reference is missing or not found in the players map.
     */
    private fun convertDefense(
        defense: LiveGameResponse.Defense?,
        players: Map<String, LiveGameResponse.Player>
    ): Defense {
        return Defense(
            pitcher = defense?.pitcher?.let { convertPlayer(it, null, players) },
            catcher = defense?.catcher?.let { convertPlayer(it, null, players) },
            first = defense?.first?.let { convertPlayer(it, null, players) },
            second = defense?.second?.let { convertPlayer(it, null, players) },
            third = defense?.third?.let { convertPlayer(it, null, players) },
            shortstop = defense?.shortstop?.let { convertPlayer(it, null, players) },
            left = defense?.left?.let { convertPlayer(it, null, players) },
            center = defense?.center?.let { convertPlayer(it, null, players) },
            right = defense?.right?.let { convertPlayer(it, null, players) },
        )
    }

    /**
     * Like convertDefense, this always returns an Offense whose batter and runners are null when
     * absent.
     */
    private fun convertOffense(
        offense: LiveGameResponse.Offense?,
        players: Map<String, LiveGameResponse.Player>
    ): Offense {
        return Offense(
            batter = offense?.batter?.let { convertPlayer(it, null, players) },
            first = offense?.first?.let { convertPlayer(it, null, players) },
            second = offense?.second?.let { convertPlayer(it, null, players) },
            third = offense?.third?.let { convertPlayer(it, null, players) }
        )
    }

    /**
     * Each inning keeps the payload order. A missing number becomes 0, a missing ordinal becomes
     * an empty string, and a missing team line becomes all-zero totals.
     */
    private fun convertInnings(innings: List<LiveGameResponse.Inning>?): List<Inning>? {
        return innings?.map { inning ->
            Inning(
                num = inning.num ?: 0,
                ordinalNum = inning.ordinalNum ?: "",
                home = convertLineScoreTeam(
                    inning.home ?: LiveGameResponse.LineScoreTeam()
                ),
                away = convertLineScoreTeam(
                    inning.away ?: LiveGameResponse.LineScoreTeam()
                )
            )
        }
    }

    /**
     * A team cached in the team repository is returned as is, so its record does not come from
     * this payload. A missing id is looked up as 0, and only when the lookup fails is a Team built
     * from the response with empty-string and zero defaults.
     */
    private fun convertTeam(
        responseTeam: LiveGameResponse.Team,
        gameDate: String
    ): Team {
        val scoreboardTeam = teamRepository.getScoreboardTeamById(responseTeam.id ?: 0)
        if (scoreboardTeam != null) {
            return scoreboardTeam
        }
        val record = responseTeam.record?.let { convertTeamRecord(it, gameDate) }
        return Team(
            id = responseTeam.id ?: 0,
            fullName = responseTeam.name ?: "",
            abbreviation = responseTeam.abbreviation ?: "",
            commonName = responseTeam.teamName ?: "",
            teamLocation = responseTeam.locationName ?: "",
            clubId = responseTeam.teamCode ?: "",
            stadiumId = responseTeam.venue?.id ?: 0,
            teamRecord = record
        )
    }

    /**
     * An empty date string becomes null, which DateTime reads as now, so a record without a game
     * date is stamped with today's local date.
     */
    private fun convertTeamRecord(
        record: LiveGameResponse.Record,
        gameDate: String
    ): TeamRecord {
        return TeamRecord(
            wins = record.wins ?: 0,
            losses = record.losses ?: 0,
            date = LocalDate(DateTime(gameDate.takeIf { it.isNotEmpty() }))
        )
    }

    /**
     * A missing home or away side gets an all-zero team line rather than null.
     */
    private fun convertLineScoreTeams(teams: LiveGameResponse.LineScoreTeams): LineScoreTeams {
        return LineScoreTeams(
            home = convertLineScoreTeam(
                teams.home ?: LiveGameResponse.LineScoreTeam()
            ),
            away = convertLineScoreTeam(
                teams.away ?: LiveGameResponse.LineScoreTeam()
            )
        )
    }

    /**
     * Each missing total becomes 0, so a team with no data shows 0 runs, 0 hits, 0 errors and 0
     * left on base.
     */
    private fun convertLineScoreTeam(team: LiveGameResponse.LineScoreTeam): LineScoreTeam {
        return LineScoreTeam(
            runs = team.runs ?: 0,
            hits = team.hits ?: 0,
            errors = team.errors ?: 0,
            leftOnBase = team.leftOnBase ?: 0
        )
    }

    /**
     * Finds the first info section whose title equals type exactly and formats each field as
     * "label: value", for example "2B: Smith (4)". A missing info list, section or field list
     * gives an empty list.
     */
    private fun convertInfo(
        boxTeam: LiveGameResponse.BoxTeam,
        type: String
    ): List<String> {
        val info = boxTeam.info ?: return emptyList()
        val infoItem = info.firstOrNull { it.title == type }
        val fieldList = infoItem?.fieldList ?: return emptyList()
        return fieldList.map { "${it.label}: ${it.value}" }
    }

    /**
     * Field notes use a hyphen with no spaces, so label "a" and value "Singled for Jones" become
     * "a-Singled for Jones"; a null list gives an empty list.
     */
    private fun convertFieldInfo(info: List<LiveGameResponse.FieldInfo>?): List<String> {
        return info?.map { "${it.label}-${it.value}" } ?: emptyList()
    }
}
