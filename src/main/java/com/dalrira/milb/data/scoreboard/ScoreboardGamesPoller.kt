/*
 * Polls a suspend callback on a fixed delay and emits each successful result through a cold
 * channelFlow. Each loop iteration waits delayInterval milliseconds and runs the callback. It then
 * either logs and skips a failure or sends the value. The running collector's Job is kept so
 * stop() can cancel it from outside.
 */
package com.dalrira.milb.data.scoreboard

import com.dalrira.milb.app.logE
import com.dalrira.milb.app.logI
import com.dalrira.milb.data.Poller
import com.dalrira.milb.data.scoreboard.data.ScoreboardGamesApiModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.channelFlow
import timber.log.Timber

class ScoreboardGamesPoller :
    Poller<ScoreboardGamesApiModel> {

    var pollerJob: Job? = null

    override fun poll(
        delayInterval: Long,
        callback: suspend () -> ScoreboardGamesApiModel
    ): Flow<ScoreboardGamesApiModel> {
        Timber.logI(TAG, "Start polling.")

        return channelFlow {
            // Set when collection starts, not when poll is called; a second collection overwrites
            // it, so stop() cancels only the latest.
            pollerJob = coroutineContext.job
            while (!isClosedForSend) {
                delay(delayInterval)

                val result = runCatching {
                    callback.invoke()
                }

                result.exceptionOrNull()?.let { throwable ->
                    Timber.logE(TAG, throwable, "Error in the scoreboard polling. Should retry after delay. ${throwable.message}")
                } ?: send(result.getOrThrow())
            }
        }.cancellable()
    }

    override fun stop() {
        Timber.logI(TAG, "Stop polling.")
        pollerJob?.cancel()
        pollerJob = null
    }

    companion object {
        private val TAG: String = ScoreboardGamesPoller::class.java.simpleName
    }
}
