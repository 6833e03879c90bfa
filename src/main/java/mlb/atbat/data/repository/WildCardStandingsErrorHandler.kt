/*
 * Turns any error in a wild card standings flow into one failed Result with a fixed message,
 * emitted to the collector.
 */
package mlb.atbat.data.repository

import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.domain.model.Standings
import mlb.atbat.util.runtimeException

internal suspend fun FlowCollector<Result<Standings>>.handleWildCardStandingsError(
    e: Throwable,
) {
    emit(Result.failure(runtimeException("No standings found")))
}
