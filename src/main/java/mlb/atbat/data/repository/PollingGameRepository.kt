package mlb.atbat.data.repository

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import mlb.atbat.domain.enumerable.RemoteConfigKey
import mlb.atbat.domain.model.Game
import mlb.atbat.domain.model.ScheduleFeatures
import mlb.atbat.domain.repository.CacheBustableRepository
import mlb.atbat.domain.repository.DateTimeRepository
import mlb.atbat.domain.repository.GameRepository
import mlb.atbat.domain.repository.RemoteConfigRepository
import org.joda.time.LocalDate

/**
 * Base class for a [GameRepository] that retrieves [Game]s via a polling strategy.
 *
 * Provides a polling flow by suspending a coroutine between repository polls. Each triggered
 * poll may return the same data as the prior one, so collectors should not assume that an
 * emission means the data has changed.
 *
 * [getGamesByDateFlow] will only perform polling when [date] is "now" as per [DateTimeRepository].
 *
 * Subclasses are still responsible for knowing what local or network data
 * needs to be accessed during polling.
 */
abstract class PollingGameRepository(
    private val dateTimeRepository: DateTimeRepository,
    private val remoteConfigRepository: RemoteConfigRepository
) : GameRepository,
    CacheBustableRepository {
    /**
     * Resolved on first use rather than at construction, and then fixed for this instance. A
     * configured 5000 becomes 15000, and 30000 stays 30000.
     */
    private val pollingDelay: Long by lazy {
        // Enforce minimum polling time greater than or equal to 15s:
        remoteConfigRepository
            .getLong(RemoteConfigKey.SCOREBOARD_POLLING_INTERVAL)
            .coerceAtLeast(MIN_GAME_POLLING_DELAY)
    }

    /**
     * Flow that contains a [Boolean] data item indicating the repository data may
     * have changed.
     */
    private val triggerFlow = MutableStateFlow(true)

    /**
     * Set once to today's date at construction. It changes only when it is assigned again.
     */
    override var displayedDate: LocalDate = dateTimeRepository.localDateNow()

    /**
     * Returns a [List] of [Game]s according to this repository implementation based on
     * the date specified here and whether MiLB games should be included.
     *
     * The [Game]s contained in the output list are the data refreshed
     * from the call to [getGamesByDate].
     */
    override fun getGamesByDateFlow(
        date: LocalDate,
        features: ScheduleFeatures,
        includeMiLB: Boolean?
    ): Flow<List<Game>> =
        if (dateTimeRepository.localDateNow() == date) {
            // Emitted values are ignored, and each emission triggers a fresh fetch. On collection,
            // triggerFlow replays its current value and pollingTrigger sends at once, so fetching
            // starts without waiting for the delay.
            merge(pollingTrigger(), triggerFlow).map { getGamesByDate(date, features, includeMiLB) }
        } else {
            // For any date other than today, the data is fetched once and the flow then completes.
            callbackFlow {
                trySend(getGamesByDate(date, features, includeMiLB))
                close()
            }
        }

    /**
     * A [callbackFlow] that suspends for [pollingDelay] then trips an emission in order
     * to refresh data exposed through [getGamesByDateFlow].
     */
    private fun pollingTrigger(): Flow<Boolean> = callbackFlow {
        // Every send carries false. Only the fact that an emission happened matters to collectors.
        var closed = false
        // Kick off polling flow already refreshed:
        trySend(closed)
        // The first poll happens once the polling delay has passed, since data
        // is refreshed when the flow starts:
        while (!closed) {
            delay(pollingDelay)
            if (trySend(closed).isClosed) closed = true
        }
        awaitClose { closed = true }
    }

    private companion object {
        const val MIN_GAME_POLLING_DELAY = 15_000L
    }

    override fun getGamesByTeamIdFlow(
        teamId: Int,
        features: ScheduleFeatures,
        date: LocalDate,
        snapshotSearchRange: Int,
        includeAllStarGame: Boolean
    ): Flow<List<Game>> {
        return super.getGamesByTeamIdFlow(teamId, features, date, snapshotSearchRange, includeAllStarGame)
    }

    override fun enableBustCache() {
        super.enableBustCache()
        triggerFlow.value = !triggerFlow.value
    }
}
