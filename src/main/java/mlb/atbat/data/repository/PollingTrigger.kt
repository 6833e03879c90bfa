package mlb.atbat.data.repository

import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun ProducerScope<Boolean>.pollingTrigger() {
    var closed = false
    // Always emit an event immediately
    trySend(closed)

    // Set to true on close
    while (!closed) {
        // Poll once a minute
        delay(60_000)
        // trySend never suspends; with a full buffer this tick is dropped, not queued.
        if (trySend(closed).isClosed) closed = true
    }
    awaitClose { closed = true }
}
