/*
 * Adapts the Apollo spring-training standings query flow into a flow of Standings results by
 * handing each response to a SpringTrainingStandingsCollector.
 */
package mlb.atbat.data.repository

import com.apollographql.apollo3.api.ApolloResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.data.model.SpringTrainingStandingsQuery
import mlb.atbat.domain.model.Standings

class SpringTrainingStandingsFlow(
    private val flow: Flow<ApolloResponse<SpringTrainingStandingsQuery.Data>>,
    private val repository: NetworkStandingsRepository,
) : Flow<Result<Standings>> {
    override suspend fun collect(collector: FlowCollector<Result<Standings>>) {
        // A fresh collector is created for every collection, wrapping that subscriber.
        flow.collect(SpringTrainingStandingsCollector(collector, repository))
    }
}
