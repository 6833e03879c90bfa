package mlb.atbat.data.repository

import kotlinx.coroutines.flow.FlowCollector
import mlb.atbat.domain.model.Standings
import mlb.atbat.util.runtimeException

/**
 * Replaces any upstream error with a generic failure result.
 */
internal suspend fun FlowCollector<Result<Standings>>.emitRegularSeasonStandingsError(
    e: Throwable,
) {
    // The cause e is dropped; callers see only the fixed message.
    emit(Result.failure(runtimeException("No standings found")))
}
