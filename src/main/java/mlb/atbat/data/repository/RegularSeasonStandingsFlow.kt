/*
 * Adapts the Apollo regular-season standings query flow into a flow of Standings results by
 * handing each response to a RegularSeasonStandingsCollector.
 */
package mlb.atbat.data.repository

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.data.model.StandingsQuery
import mlb.atbat.domain.model.Standings

class RegularSeasonStandingsFlow(
    private val flow: Flow<ApolloResponse<StandingsQuery.Data>>,
    private val repository: NetworkStandingsRepository,
) : Flow<Result<Standings>> {
    override suspend fun collect(collector: FlowCollector<Result<Standings>>) {
        // Each collection builds a new collector around its subscriber.
        flow.collect(RegularSeasonStandingsCollector(collector, repository))
    }
}
