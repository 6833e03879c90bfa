package mlb.atbat.data.repository

import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.domain.model.Standings
import mlb.atbat.util.runtimeException

/**
 * Replaces any upstream error with a generic failure result.
 */
internal suspend fun FlowCollector<Result<Standings>>.emitSpringTrainingStandingsError(
    e: Throwable,
) {
    // The cause e is discarded; callers only see the fixed message.
    emit(Result.failure(runtimeException("No standings found")))
}
