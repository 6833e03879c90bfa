/*
 * Maps each Apollo spring-training standings response into a domain Standings result for the
 * downstream collector. SpringTrainingStandingsFlow wraps the query flow with this collector, and
 * the repository provides the extensions that map leagues, divisions and team records.
 */
package mlb.atbat.data.repository

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.data.model.SpringTrainingStandingsQuery
import mlb.atbat.domain.model.Standings
import mlb.atbat.domain.model.StandingsRecord
import mlb.atbat.domain.model.StandingsRecordType
import mlb.atbat.util.runtimeException

class SpringTrainingStandingsCollector<T>(
    private val collector: FlowCollector<Result<Standings>>,
    private val repository: NetworkStandingsRepository,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // T is generic, so the response type is fixed here; the wrapping flow only carries
        // SpringTrainingStandingsQuery responses.
        val apolloResponse = value as ApolloResponse<SpringTrainingStandingsQuery.Data>
        // Each response yields one Result; when data is null it is a failure.
        collector.emit(
            apolloResponse.data?.let { standingsData ->
                val standingsRecords = standingsData.standings.records.records.filterNotNull().map { record ->
                    val league = with(repository) { record.league.mapToStandingsLeague() }
                    val standingsType = StandingsRecordType.fromValue(
                        record.standingsType.orEmpty(),
                    )

                    StandingsRecord(
                        league,
                        standingsType,
                        with(repository) {
                            // Null team records are filtered out first, and an absent division is
                            // passed on as null.
                            record.teamRecords.mapNotNull { it }.mapToStandingsTeamRecord(
                                record.division?.let { it.mapToStandingsDivision() },
                            )
                        },
                    )
                }

                Result.success(Standings(standingsRecords))
            } ?: Result.failure(
                runtimeException("No standings found"),
            ),
        )
    }
}
