/*
 * Builds domain standings, team status and the standings-tab configuration from two sources: a
 * standings data source for league and division lists and per-team status, and Apollo GraphQL
 * queries for the configuration and the regular-season, spring-training and wild-card tables. The
 * three per-type queries return flows that wrap each response in Result, and turn any exception
 * thrown upstream into a failure element. The configuration flow falls back to locally built tabs
 * instead of failing. Team lookups go through the team repository. A lazily created ISO date
 * parser is the only state shared between calls, and it is used when mapping next-game dates.
 */
package mlb.atbat.data.repository

import com.apollographql.apollo3.api.Optional
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import mlb.atbat.data.apollo.ContentfulApolloClientProvider
import mlb.atbat.data.datasource.StandingDataSource
import mlb.atbat.data.model.SpringTrainingStandingsQuery
import mlb.atbat.data.model.StandingsConfigurationQuery
import mlb.atbat.data.model.StandingsQuery
import mlb.atbat.data.model.TeamsApiResponse
import mlb.atbat.data.model.WildCardStandingsQuery
import mlb.atbat.data.model.fragment.Records
import mlb.atbat.data.model.type.Language
import mlb.atbat.data.model.type.StandingsTabType
import mlb.atbat.domain.model.StandingDivision
import mlb.atbat.domain.model.StandingLeague
import mlb.atbat.domain.model.StandingTeam
import mlb.atbat.domain.model.Standings
import mlb.atbat.domain.model.StandingsConfiguration
import mlb.atbat.domain.model.StandingsDivision
import mlb.atbat.domain.model.StandingsLeague
import mlb.atbat.domain.model.StandingsRecord
import mlb.atbat.domain.model.StandingsRecordType
import mlb.atbat.domain.model.StandingsSection
import mlb.atbat.domain.model.StandingsTab
import mlb.atbat.domain.model.StandingsTabColumn
import mlb.atbat.domain.model.StandingsTabColumnType
import mlb.atbat.domain.model.StandingsTeamRecord
import mlb.atbat.domain.model.Team
import mlb.atbat.domain.model.TeamStatus
import mlb.atbat.domain.repository.StandingRequestParameters
import mlb.atbat.domain.repository.StandingsRepository
import mlb.atbat.domain.repository.TeamRepository
import mlb.atbat.usecase.standings.StandingsType
import mlb.atbat.data.database.pojos.LeagueAndDivisions
import mlb.atbat.util.runtimeException
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat
import timber.log.Timber

/**
 * Has no mutable state apart from the lazy parser, so any method can be called in any order.
 */
class NetworkStandingsRepository(
    private val standingsDataSource: StandingDataSource,
    private val teamRepository: TeamRepository,
    private val apolloClientProvider: ContentfulApolloClientProvider
) : StandingsRepository {

    /**
     * The parser is used only for nextGame.gameDate. Joda throws on text it can't parse, and
     * inside the query flows that exception reaches catch and becomes a Result.failure.
     */
    private val dateTimeFormatter: DateTimeFormatter by lazy { ISODateTimeFormat.dateTimeParser() }

    /**
     * Standings are fetched first and then mapped. During mapping, any team that the team
     * repository can't resolve is left out of its division.
     */
    override suspend fun getStandings(requestParameters: StandingRequestParameters): List<StandingLeague> {
        val standingsLeagues = standingsDataSource.fetchData(requestParameters)
        return mapToDomainStandings(standingsLeagues)
    }

    /**
     * If the team is unknown, this returns null before any network call is made. If the data
     * source returns a null team, the mapper also yields null.
     */
    override suspend fun getTeamStatus(teamId: Int, season: String): TeamStatus? {
        val team = teamRepository.getScoreboardTeamById(teamId) ?: return null
        val teamStatusResponse = standingsDataSource.fetchTeamData(teamId, season)
        return mapToDomainTeamStatus(team, teamStatusResponse)
    }

    /**
     * The query's language comes from buildLanguage. StandingsConfigurationFlow gets the raw
     * Apollo response flow together with this repository, and catch is applied on top of it.
     */
    override suspend fun getStandingsConfiguration(): Flow<StandingsConfiguration> {
        val query = StandingsConfigurationQuery(Optional.present(buildLanguage()))
        return StandingsConfigurationFlow(apolloClientProvider.client.query(query).toFlow(), this)
            .catch {
                // A failed query is logged and replaced by the hard-coded tabs. This flow therefore never ends in an
                // error, and collectors can't tell a fallback from a remote configuration.
                Timber.e(runtimeException("Standings config request failure"))
                emit(buildDefaultStandingsConfiguration())
            }
    }

    /**
     * Hard-coded in case the remote config doesn't load
     */
    fun buildDefaultStandingsConfiguration(): StandingsConfiguration {
        // Both tabs use the current calendar year as their season and null as the third argument.
        // The regular-season tab gets the divisional columns and the wild-card tab gets the
        // wild-card columns.
        return StandingsConfiguration(
            listOf(
                StandingsTab(
                    StandingsType.REGULAR_SEASON,
                    getStandingsSeason(),
                    null,
                    getDivisionalColumns()
                ),
                StandingsTab(
                    StandingsType.WILD_CARD,
                    getStandingsSeason(),
                    null,
                    getWildCardColumns()
                )
            )
        )
    }

    /**
     * Four sections of columns: totals (W/L/PCT), games behind (GB and WCGB), recent form and
     * runs, then the home, away, >.500 and next-game splits. Each column has an empty second
     * argument, and its label is the third argument.
     */
    private fun getDivisionalColumns() =
        listOf(
            StandingsSection(
                listOf(
                    StandingsTabColumn(StandingsTabColumnType.Win, "", "W"),
                    StandingsTabColumn(StandingsTabColumnType.Losses, "", "L"),
                    StandingsTabColumn(
                        StandingsTabColumnType.WinPercentage,
                        "",
                        "PCT"
                    )
                )
            ),
            StandingsSection(
                listOf(
                    StandingsTabColumn(StandingsTabColumnType.GamesBehind, "", "GB"),
                    StandingsTabColumn(
                        StandingsTabColumnType.WildCardGamesBehind,
                        "",
                        "WCGB"
                    )
                )
            ),
            StandingsSection(
                listOf(
                    StandingsTabColumn(
                        StandingsTabColumnType.LastTenGames,
                        "",
                        "L10"
                    ),
                    StandingsTabColumn(StandingsTabColumnType.Streak, "", "STRK"),
                    StandingsTabColumn(StandingsTabColumnType.RunsScored, "", "RS"),
                    StandingsTabColumn(StandingsTabColumnType.RunsAllowed, "", "RA"),
                    StandingsTabColumn(
                        StandingsTabColumnType.RunDifferential,
                        "",
                        "DIFF"
                    ),
                    StandingsTabColumn(
                        StandingsTabColumnType.ExpectedWinLossRecord,
                        "",
                        "X-W/L"
                    )
                )
            ),
            StandingsSection(
                listOf(
                    StandingsTabColumn(StandingsTabColumnType.HomeRecord, "", "HOME"),
                    StandingsTabColumn(StandingsTabColumnType.AwayRecord, "", "AWAY"),
                    StandingsTabColumn(
                        StandingsTabColumnType.RecordAgainst500Teams,
                        "",
                        ">.500"
                    ),
                    StandingsTabColumn(
                        StandingsTabColumnType.NextGame,
                        "",
                        "NEXT GAME"
                    )
                )
            )
        )

    /**
     * Differs from the divisional layout in two ways. The games-behind section has only WCGB, and
     * the third section adds E# and WC E# after STRK.
     */
    private fun getWildCardColumns() =
        listOf(
            StandingsSection(
                listOf(
                    StandingsTabColumn(StandingsTabColumnType.Win, "", "W"),
                    StandingsTabColumn(StandingsTabColumnType.Losses, "", "L"),
                    StandingsTabColumn(
                        StandingsTabColumnType.WinPercentage,
                        "",
                        "PCT"
                    )
                )
            ),
            StandingsSection(
                listOf(
                    StandingsTabColumn(
                        StandingsTabColumnType.WildCardGamesBehind,
                        "",
                        "WCGB"
                    )
                )
            ),
            StandingsSection(
                listOf(
                    StandingsTabColumn(
                        StandingsTabColumnType.LastTenGames,
                        "",
                        "L10"
                    ),
                    StandingsTabColumn(StandingsTabColumnType.Streak, "", "STRK"),
                    StandingsTabColumn(StandingsTabColumnType.EliminationNumber, "", "E#"),
                    StandingsTabColumn(StandingsTabColumnType.WildCardEliminationNumber, "", "WC E#"),
                    StandingsTabColumn(StandingsTabColumnType.RunsScored, "", "RS"),
                    StandingsTabColumn(StandingsTabColumnType.RunsAllowed, "", "RA"),
                    StandingsTabColumn(
                        StandingsTabColumnType.RunDifferential,
                        "",
                        "DIFF"
                    ),
                    StandingsTabColumn(
                        StandingsTabColumnType.ExpectedWinLossRecord,
                        "",
                        "X-W/L"
                    )
                )
            ),
            StandingsSection(
                listOf(
                    StandingsTabColumn(StandingsTabColumnType.HomeRecord, "", "HOME"),
                    StandingsTabColumn(StandingsTabColumnType.AwayRecord, "", "AWAY"),
                    StandingsTabColumn(
                        StandingsTabColumnType.RecordAgainst500Teams,
                        "",
                        ">.500"
                    ),
                    StandingsTabColumn(
                        StandingsTabColumnType.NextGame,
                        "",
                        "NEXT GAME"
                    )
                )
            )
        )


    /**
     * Reads the year from the device clock in the default time zone, so the season shown depends
     * on the device's current date.
     */
    private fun getStandingsSeason() = DateTime.now().year

    /**
     * Only the language code is checked, so es-MX and es-ES both give ES_US. Every other language
     * gives EN_US.
     */
    private fun buildLanguage(): Language =
        if (Locale.getDefault().language == "es") Language.ES_US else Language.EN_US

    /**
     * Turns the remote tab type into the use-case enum. DIVISIONAL maps to REGULAR_SEASON, and
     * POSTSEASON maps to POST_SEASON.
     */
    fun StandingsTabType.mapToStandingsType(): StandingsType =
        when (this) {
            StandingsTabType.SPRING_TRAINING -> StandingsType.SPRING_TRAINING
            StandingsTabType.DIVISIONAL -> StandingsType.REGULAR_SEASON
            StandingsTabType.WILD_CARD -> StandingsType.WILD_CARD
            StandingsTabType.POSTSEASON -> StandingsType.POST_SEASON
            StandingsTabType.UNKNOWN__ -> StandingsType.REGULAR_SEASON //Do we want an Unknown type in StandingsType?
        }

    override suspend fun getRegularSeasonStandings(year: Int): Flow<Result<Standings>> {
        // This asks only for "regularSeason" records, with skipsDivision = false. The device time zone id
        // is sent with the query.
        val query = StandingsQuery(
            listOf("regularSeason"),
            year,
            TimeZone.getDefault().id,
            skipsDivision = false
        )
        // Emits one Result per response. If data, standings or records is null, the result holds
        // an empty Standings, and null record entries are dropped. After a failure is emitted, the
        // flow completes normally rather than throwing.
        return apolloClientProvider.client.query(query).toFlow()
            .map { response ->
                Result.success(
                    Standings(
                        response.data?.standings?.records?.records.orEmpty().filterNotNull()
                            .map { it.mapToStandingsRecord() }
                    )
                )
            }
            .catch { e -> emit(Result.failure(e)) }
    }

    /**
     * Only the year and the device time zone id are passed. No record-type list is sent, unlike
     * the regular-season query.
     */
    override suspend fun getSpringTrainingStandings(year: Int): Flow<Result<Standings>> {
        // Unlike the regular-season and wild-card queries, this one sets skipsDivision = true.
        val query =
            SpringTrainingStandingsQuery(year, TimeZone.getDefault().id, skipsDivision = true)
        // Maps responses the same way as the regular-season flow: missing data becomes empty
        // standings, and exceptions become Result.failure.
        return apolloClientProvider.client.query(query).toFlow()
            .map { response ->
                Result.success(
                    Standings(
                        response.data?.standings?.records?.records.orEmpty().filterNotNull()
                            .map { it.mapToStandingsRecord() }
                    )
                )
            }
            .catch { e -> emit(Result.failure(e)) }
    }

    /**
     * Uses the same year, time zone and skipsDivision = false arguments as the regular-season
     * query, but without a record-type list.
     */
    override suspend fun getWildCardStandings(year: Int): Flow<Result<Standings>> {
        val query =
            WildCardStandingsQuery(year, TimeZone.getDefault().id, skipsDivision = false)
        // Shares its response mapping and error wrapping with the other two standings flows.
        return apolloClientProvider.client.query(query).toFlow()
            .map { response ->
                Result.success(
                    Standings(
                        response.data?.standings?.records?.records.orEmpty().filterNotNull()
                            .map { it.mapToStandingsRecord() }
                    )
                )
            }
            .catch { e -> emit(Result.failure(e)) }
    }

    /**
     * A null standingsType is passed to fromValue as "". The record's division, which may be null,
     * is mapped once and handed to every team record in it.
     */
    fun Records.Record.mapToStandingsRecord() =
        StandingsRecord(
            league.mapToStandingsLeague(),
            StandingsRecordType.fromValue(standingsType ?: ""),
            teamRecords.filterNotNull().mapToStandingsTeamRecord(
                division?.let {
                    it.mapToStandingsDivision()
                }
            )

        )

    /**
     * A null name, short name or abbreviation becomes "", while the id is passed through
     * unchanged.
     */
    fun Records.Division.mapToStandingsDivision() =
        StandingsDivision(
            id,
            name ?: "",
            nameShort ?: "",
            abbreviation ?: ""
        )

    /**
     * Null text fields become "". The argument order is id, abbreviation, name.
     */
    fun Records.League.mapToStandingsLeague() =
        StandingsLeague(
            id,
            abbreviation ?: "",
            name ?: ""
        )

    /**
     * Maps each team record on its own. Nothing is filtered, so the output has the same length and
     * order as the input.
     */
    fun Iterable<Records.TeamRecord>.mapToStandingsTeamRecord(
        division: StandingsDivision?
    ): List<StandingsTeamRecord> =
        map {
            // Renders nullable counts as text. For example, 7 becomes "7", and null becomes ""
            // rather than "null".
            fun Int?.toStringOrEmpty() = this?.toString().orEmpty()

            // A null team id becomes 0. The next-game text prefers activeGameString over
            // nextGameString, and isNextGameLive is true only when activeGameString is non-null.
            // With no next game, nextGamePk is 0, the opponent is "", and nextGameDate is
            // DateTime(), which is the moment of mapping.
            StandingsTeamRecord(
                it.team.id ?: 0,
                it.team.teamCode ?: "",
                it.team.abbreviation ?: "",
                it.team.name ?: "",
                it.team.shortName ?: "",
                it.leagueRecord.wins.toStringOrEmpty(),
                it.leagueRecord.losses.toStringOrEmpty(),
                it.leagueRecord.pct,
                it.gamesBack,
                it.wildCardGamesBack,
                it.streak.streakCode,
                it.runsScored,
                it.runsAllowed,
                it.runDifferential,
                it.lastTen?.wins.toStringOrEmpty(),
                it.lastTen?.losses.toStringOrEmpty(),
                it.homeRecord?.wins.toStringOrEmpty(),
                it.homeRecord?.losses.toStringOrEmpty(),
                it.awayRecord?.wins.toStringOrEmpty(),
                it.awayRecord?.losses.toStringOrEmpty(),
                it.winnersRecord?.wins.toStringOrEmpty(),
                it.winnersRecord?.losses.toStringOrEmpty(),
                it.winnersRecord?.type ?: "",
                it.winnersRecord?.pct ?: "",
                it.xWinLoss?.wins.toStringOrEmpty(),
                it.xWinLoss?.losses.toStringOrEmpty(),
                it.xWinLoss?.type ?: "",
                it.xWinLoss?.pct ?: "",
                it.eliminationNumber ?: "",
                it.wildCardEliminationNumber ?: "",
                it.clinchIndicator ?: "",
                division,
                it.wildCardLeader ?: false,
                it.wildCardRank ?: "",
                nextGameString = it.nextGame?.let { game ->
                    game.activeGameString ?: game.nextGameString
                }
                    ?: "",

                nextGamePk = it.nextGame?.gamePk ?: 0,
                opponentName = it.nextGame?.opponent?.clubName ?: "",
                nextGameDate = it.nextGame?.gameDate?.let { gameDate ->
                    dateTimeFormatter.parseDateTime(gameDate)
                }
                    ?: DateTime(
                    ),
                isNextGameLive = it.nextGame?.let { nextGame ->
                    (nextGame.activeGameString != null)
                }
                    ?: false
            )
        }

    /**
     * Keeps the league and division order from the input. Teams the repository can't resolve are
     * dropped by mapNotNull. Each remaining team must have split records of type lastTen, away and
     * home, because first throws NoSuchElementException if one is missing. The overall record may
     * be null.
     */
    fun mapToDomainStandings(leagueAndDivisions: List<LeagueAndDivisions>) =
        leagueAndDivisions.map { league ->
            StandingLeague(
                leagueId = league.league.id ?: 0,
                leagueName = league.league.name ?: "",
                divisions = league.divisionsAndTeams.map { division ->
                    StandingDivision(
                        divisionId = division.division.divisionId,
                        teamRecords = division.teamsAndStandings.mapNotNull { teamStanding ->
                            teamRepository.getScoreboardTeamById(teamStanding.team.id)
                                ?.let { team ->
                                    StandingTeam(
                                        team = team,
                                        streak = teamStanding.team.streak,
                                        divisionRank = teamStanding.team.divisionRank,
                                        leagueRank = teamStanding.team.leagueRank,
                                        gamesBack = teamStanding.team.gamesBack,
                                        wildCardRank = teamStanding.team.wildCardRank,
                                        wildCardGamesBack = teamStanding.team.wildCardGamesBack,
                                        gamesPlayed = teamStanding.team.gamesPlayed,
                                        eliminationNumber = teamStanding.team.eliminationNumber,
                                        wildCardEliminationNumber = teamStanding.team.wildCardEliminationNumber,
                                        clinched = teamStanding.team.clinched,
                                        clinchIndicator = teamStanding.team.clinchIndicator,
                                        divisionName = teamStanding.team.division?.name,
                                        leagueRecord = teamStanding.overallRecord?.toModelStandingRecord(),
                                        lastTenRecord = teamStanding.splitRecords.first { it.recordType == RECORD_TYPE_LAST_TEN }
                                            .toModelStandingRecord(),
                                        awayRecord = teamStanding.splitRecords.first { it.recordType == RECORD_TYPE_AWAY }
                                            .toModelStandingRecord(),
                                        homeRecord = teamStanding.splitRecords.first { it.recordType == RECORD_TYPE_HOME }
                                            .toModelStandingRecord(),
                                        runDifferential = teamStanding.team.runDifferential
                                    )
                                }
                        }
                    )
                }
            )
        }

    /**
     * Derives the status from the previous schedule's first date and first game. A null response
     * skips the let block and falls through to return null.
     */
    private fun mapToDomainTeamStatus(
        team: Team,
        teamStatusResponse: TeamsApiResponse.Team?
    ): TeamStatus? {
        teamStatusResponse?.let {
            val awayTeam =
                it.previousGameSchedule?.dates?.firstOrNull()?.games?.firstOrNull()?.teams?.away
            val homeTeam =
                it.previousGameSchedule?.dates?.firstOrNull()?.games?.firstOrNull()?.teams?.home

            // If the team's id equals the away team's id, the away side's isWinner is used,
            // otherwise the home side's. For example, if the team is away and away.isWinner is
            // false, hasWonGame is false. A null away id always selects the home side.
            val hasWonGame =
                if (awayTeam?.team?.id != null && it.id == awayTeam?.team?.id) awayTeam.isWinner else homeTeam?.isWinner
            // compareTo(0) == 1 is true only when totalGames is positive, and a null schedule
            // gives false. The next two flags need no remaining games, a first previous game with
            // gameType "W", and hasWonGame equal to true or to false respectively, so a null
            // hasWonGame clears both. The record text is built as "wins - losses", for example 90
            // and 72 give "90 - 72", and a missing value prints as "null".
            return TeamStatus(
                team,
                it.record?.clinched ?: false,
                it.nextGameSchedule?.totalGames?.compareTo(0) == 1,
                it.record?.divisionRank ?: "",
                it.division.name ?: "",
                it.division.nameShort ?: "",
                it.nextGameSchedule?.totalGames == 0 && it.previousGameSchedule?.dates?.firstOrNull()?.games?.firstOrNull()?.gameType == "W" && hasWonGame == true,
                it.nextGameSchedule?.totalGames == 0 && it.previousGameSchedule?.dates?.firstOrNull()?.games?.firstOrNull()?.gameType == "W" && hasWonGame == false,
                it.season,
                "${it.record?.leagueRecord?.wins} - ${it.record?.leagueRecord?.losses}",
                it.league.name ?: ""
            )
        }

        return null
    }

    /**
     * These values are matched exactly against recordType when mapToDomainStandings picks the
     * split records.
     */
    companion object {
        private const val RECORD_TYPE_AWAY = "away"
        private const val RECORD_TYPE_HOME = "home"
        private const val RECORD_TYPE_LAST_TEN = "lastTen"
    }
}
