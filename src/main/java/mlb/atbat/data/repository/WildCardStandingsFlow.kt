/*
 * Converts each wild card standings response into a Result of domain Standings and emits it.
 * Division leader records are merged per league into one Leaders record sorted by win percentage.
 * Every other record is mapped one to one through the repository's extensions. Leader records
 * always come first in the emitted list. A response with no data becomes a failure result rather
 * than a thrown exception.
 */
package mlb.atbat.data.repository

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.data.model.WildCardStandingsQuery
import mlb.atbat.domain.model.Standings
import mlb.atbat.domain.model.StandingsRecord
import mlb.atbat.domain.model.StandingsRecordType
import mlb.atbat.domain.model.StandingsTeamRecord
import mlb.atbat.util.runtimeException

class WildCardStandingsFlow(
    private val upstream: Flow<ApolloResponse<WildCardStandingsQuery.Data>>,
    private val repository: NetworkStandingsRepository,
) : Flow<Result<Standings>> {
    override suspend fun collect(collector: FlowCollector<Result<Standings>>) {
        upstream.collect { response ->
            val result = response.data?.let { data ->
                val records = data.standings.records.records.filterNotNull()
                val leaderRecords = records.filter { it.standingsType == "divisionLeaders" }
                val otherRecords = records.filter { it.standingsType != "divisionLeaders" }
                // groupBy keeps leagues in first-seen order, so the Leaders records follow the
                // order in which leagues appear in the response.
                val leadersByLeague = leaderRecords.groupBy { it.league }
                val leaderRecordsMapped = leadersByLeague.map { leaguesByLeader ->
                    var teamRecords: List<StandingsTeamRecord> = listOf()
                    // Team records from every division of one league are concatenated, each tagged
                    // with its own division; for example, three divisions of five teams give a
                    // fifteen-team list.
                    for (record in leaguesByLeader.value) {
                        with(repository) {
                            record.teamRecords.filterNotNull().mapToStandingsTeamRecord(
                                division = record.division?.let { rawDivision ->
                                    rawDivision.mapToStandingsDivision()
                                },
                            )
                        }.let { mappedTeamRecords ->
                            teamRecords = teamRecords + mappedTeamRecords
                        }
                    }
                    // The highest win percentage comes first, and because the sort is stable, ties
                    // keep the order in which their divisions were concatenated.
                    teamRecords = teamRecords.sortedByDescending { it.winPercentage }
                    StandingsRecord(
                        league = with(repository) { leaguesByLeader.key.mapToStandingsLeague() },
                        type = StandingsRecordType.Leaders,
                        teamRecords = teamRecords,
                    )
                }
                val mappedRecords = leaderRecordsMapped + otherRecords.map {
                    with(repository) { it.mapToStandingsRecord() }
                }
                Result.success(Standings(mappedRecords))
            } ?: Result.failure(runtimeException("No standings found"))

            // Exactly one Result is emitted per upstream response, whether it is a success or a
            // failure.
            collector.emit(result)
        }
    }
}
