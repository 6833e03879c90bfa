/*
 * Fetches standings from the sports API and reshapes them into league, then division, then team
 * trees, each team carrying its overall and split records. fetchData sends the request and then
 * picks a mapper by comparing the requested types string with the query string of each standing
 * type. Spring training standings are regrouped by spring league. Regular season and wild card
 * standings keep the league and division grouping of the response. fetchTeamData is a separate
 * single-team lookup. The API is wrapped in Lazy, so it is only resolved on the first call that
 * uses it.
 */
package mlb.atbat.data.datasource

import mlb.atbat.data.database.entities.Division
import mlb.atbat.data.database.entities.League
import mlb.atbat.data.database.entities.SpringTrainingDivision
import mlb.atbat.data.database.entities.StandingRecord
import mlb.atbat.data.database.entities.StandingTeam
import mlb.atbat.data.database.pojos.DivisionAndTeams
import mlb.atbat.data.database.pojos.LeagueAndDivisions
import mlb.atbat.data.database.pojos.TeamAndStandings
import mlb.atbat.data.model.StandingsDataApiResponse
import mlb.atbat.data.model.TeamsApiResponse
import mlb.atbat.data.network.SportsDataApi
import mlb.atbat.domain.enumerable.RegularSeasonStanding
import mlb.atbat.domain.enumerable.SpringTrainingStanding
import mlb.atbat.domain.enumerable.WildCardStanding
import mlb.atbat.domain.repository.StandingRequestParameters

import org.koin.core.annotation.Factory

/**
 * The Koin Factory annotation gives each injection a new instance, so the class keeps no state
 * between callers apart from the shared lazy API reference.
 */
@Factory
class StandingDataSource(
    private val sportsApi: Lazy<SportsDataApi>
) : ApiDataSource<LeagueAndDivisions, StandingRequestParameters> {

    /**
     * The same types string is used twice: it is sent as the API query and then matched against
     * each standing type's queryString to choose the mapper.
     */
    override suspend fun fetchData(
        requestValue: StandingRequestParameters,
        includeMiLB: Boolean?
    ): List<LeagueAndDivisions> {
        // The body is handed to the mappers without checking for success. Retrofit's body() is
        // null for an unsuccessful response, and both mappers turn null into an empty list.
        val response = sportsApi.value.getStandings(
            leagueIds = requestValue.leagueIds,
            year = requestValue.year,
            types = requestValue.types,
        )

        return when (requestValue.types) {
            // Fresh instances are created only to read their queryString. The match is exact
            // string equality with the request's types value.
            SpringTrainingStanding().queryString -> mapSpringTrainingStandings(response.body())
            // Regular season and wild card share one mapper. That mapper takes the standing type
            // of each record from the response's standingsType, not from the request.
            RegularSeasonStanding().queryString,
            WildCardStanding().queryString -> mapRegularWildSeasonStandings(response.body())
            else -> TODO("No data source implemented for standingTypes:${requestValue.types}")
        }
    }

    /**
     * Returns null when the HTTP status is unsuccessful, when the body or its teams list is null,
     * or when that list is empty. Otherwise it returns only the first team.
     */
    suspend fun fetchTeamData(
        teamId: Int,
        season: String
    ): TeamsApiResponse.Team? {
        val response = sportsApi.value.getTeamStatus(
            teamId.toString(),
            season
        )
        return if (response.isSuccessful) {
            response.body()?.teams?.firstOrNull()
        } else {
            null
        }
    }

    /**
     * Flattens every record's team list into one list, discarding the division grouping in the
     * response. Unlike the regular mapper, it fills gamesBack from springLeagueGamesBack and sets
     * springLeague and springLeagueRank instead of runDifferential. A missing team id becomes 0 in
     * both the team and its records, so the two still match.
     */
    fun mapSpringTrainingStandings(response: StandingsDataApiResponse?): List<LeagueAndDivisions> {
        return response
            ?.records
            ?.flatMap { it.teamRecords }
            ?.map { teamRecord ->
                val team = StandingTeam(
                    id = teamRecord.team.id ?: 0,
                    streak = teamRecord.streak?.streakCode,
                    divisionRank = teamRecord.divisionRank,
                    leagueRank = teamRecord.leagueRank,
                    gamesBack = teamRecord.springLeagueGamesBack,
                    wildCardRank = teamRecord.wildCardRank,
                    wildCardGamesBack = teamRecord.wildCardGamesBack,
                    gamesPlayed = teamRecord.gamesPlayed,
                    eliminationNumber = teamRecord.eliminationNumber,
                    wildCardEliminationNumber = teamRecord.wildCardEliminationNumber,
                    clinched = teamRecord.clinched,
                    clinchIndicator = teamRecord.clinchIndicator,
                    division = Division(
                        divisionId = teamRecord.team.division?.id ?: 0,
                        name = teamRecord.team.division?.name
                    ),
                    springLeague = teamRecord.team.springLeague
                        ?.let { League(
                            id = it.id,
                            name = it.name
                        ) },
                    springLeagueRank = teamRecord.springLeagueRank
                )

                // The overall and split records are tagged with the spring training query string,
                // not a value from the response.
                val leagueRecord = StandingRecord(
                    teamId = teamRecord.team.id ?: 0,
                    wins = teamRecord.leagueRecord.wins,
                    losses = teamRecord.leagueRecord.losses,
                    pct = teamRecord.leagueRecord.pct,
                    recordType = teamRecord.leagueRecord.type,
                    standingType = SpringTrainingStanding().queryString
                )

                // Split records keep the response's order and share the team's id, using the same
                // 0 fallback.
                val splitRecords = teamRecord.records.splitRecords.map {
                    StandingRecord(
                        teamId = teamRecord.team.id ?: 0,
                        wins = it.wins,
                        losses = it.losses,
                        pct = it.pct,
                        recordType = it.type,
                        standingType = SpringTrainingStanding().queryString
                    )
                }

                TeamAndStandings(
                    team = team,
                    overallRecord = leagueRecord,
                    splitRecords = splitRecords
                )
            }
            ?.sortedBy { it.team.springLeagueRank }
            ?.groupBy { it.team.springLeague?.id }
            ?.mapValues {
                // Teams are sorted by springLeagueRank before groupBy, which keeps element order
                // inside each group. For example, A rank 2, B rank 1 and A rank 1 become B:[B1]
                // and A:[A1, A2]. Each spring league then gets exactly one placeholder
                // SpringTrainingDivision.
                DivisionAndTeams(
                    division = SpringTrainingDivision(),
                    teamsAndStandings = it.value
                )
            }
            ?.mapNotNull { (_, divisionAndTeams) ->
                divisionAndTeams.teamsAndStandings.first().team.springLeague?.let {
                    // Teams without a spring league share the null key. The first team in that
                    // group has no springLeague, so mapNotNull drops the whole group. groupBy
                    // never yields an empty group, so first() cannot fail.
                    LeagueAndDivisions(
                        league = it,
                        divisionsAndTeams = listOf(divisionAndTeams)
                    )
                }
            } ?: emptyList()
    }

    /**
     * Groups division records by their league value, so records with equal league values end up in
     * one LeagueAndDivisions. Leagues appear in the order they first occur. Divisions and teams
     * keep the response's order and are not sorted.
     */
    fun mapRegularWildSeasonStandings(response: StandingsDataApiResponse?): List<LeagueAndDivisions> =
        response?.records
            ?.groupBy {
                // The key is the whole league value, not just its id, so two records with the same
                // id but differing names would form separate groups if the league type compares
                // all fields.
                it.league
            }
            ?.map { (league, divisionRecords) ->
                LeagueAndDivisions(
                    league = League(
                        id = league.id,
                        name = league.name
                    ),
                    divisionsAndTeams = divisionRecords.map { divisionRecord ->
                        DivisionAndTeams(
                            division = Division(
                                divisionId = divisionRecord.division.id,
                                name = divisionRecord.division.name
                            ),
                            teamsAndStandings = divisionRecord.teamRecords.map { teamRecord ->
                                TeamAndStandings(
                                    team = StandingTeam(
                                        id = teamRecord.team.id ?: 0,
                                        streak = teamRecord.streak?.streakCode,
                                        divisionRank = teamRecord.divisionRank,
                                        leagueRank = teamRecord.leagueRank,
                                        gamesBack = teamRecord.gamesBack,
                                        wildCardRank = teamRecord.wildCardRank,
                                        wildCardGamesBack = teamRecord.wildCardGamesBack,
                                        gamesPlayed = teamRecord.gamesPlayed,
                                        eliminationNumber = teamRecord.eliminationNumber,
                                        wildCardEliminationNumber = teamRecord.wildCardEliminationNumber,
                                        clinched = teamRecord.clinched,
                                        clinchIndicator = teamRecord.clinchIndicator,
                                        division = Division(
                                            divisionId = teamRecord.team.division?.id ?: 0,
                                            name = teamRecord.team.division?.name
                                        ),
                                        runDifferential = teamRecord.runDifferential,
                                    ),
                                    overallRecord = StandingRecord(
                                        teamId = teamRecord.team.id ?: 0,
                                        wins = teamRecord.leagueRecord.wins,
                                        losses = teamRecord.leagueRecord.losses,
                                        pct = teamRecord.leagueRecord.pct,
                                        recordType = teamRecord.leagueRecord.type,
                                        standingType = divisionRecord.standingsType
                                    ),
                                    splitRecords = teamRecord.records.splitRecords.map {
                                        // Split records reuse the enclosing division record's
                                        // standingsType, so every record in a division carries the
                                        // same standing type.
                                        StandingRecord(
                                            teamId = teamRecord.team.id ?: 0,
                                            wins = it.wins,
                                            losses = it.losses,
                                            pct = it.pct,
                                            recordType = it.type,
                                            standingType = divisionRecord.standingsType
                                        )
                                    }
                                )
                            }
                        )
                    }
                )
            } ?: emptyList()
}
