package mlb.atbat.util

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

/**
 * A [SharingStarted] that starts sharing right away, stopping after [delay] if nobody subscribes,
 * and afterwards starts while there are subscribers and stops as soon as there are none.
 */
class SharingEagerOnceWhileSubscribed(
        val delay: Long = 5000L
) : SharingStarted {
    /**
     * -1 means no count seen yet; this state lives on the instance, shared by every command()
     * flow.
     */
    var lastCount = -1

    @ExperimentalCoroutinesApi
    override fun command(
            subscriptionCount: StateFlow<Int>
    ): Flow<SharingCommand> = subscriptionCount
            .transformLatest { count ->
                if (lastCount == -1 && count == 0) {
                    // The first count of zero still starts sharing and stops only if nobody
                    // subscribes within delay ms.
                    lastCount = count
                    emit(SharingCommand.START)
                    // transformLatest cancels this wait when the subscriber count changes, so STOP
                    // is skipped.
                    delay(delay)
                    emit(SharingCommand.STOP)
                } else if (lastCount > 0 && count == 0) {
                    // Once there were subscribers, losing the last one stops sharing at once.
                    lastCount = count
                    emit(SharingCommand.STOP)
                } else {
                    lastCount = count
                    emit(SharingCommand.START)
                }
            }
            .distinctUntilChanged()
}
