/*
 * Facade that logs, then forwards to the service for a single fetch and to the poller for repeated
 * updates.
 */
package com.dalrira.milb.data.scoreboard

import com.dalrira.milb.app.logI
import com.dalrira.milb.data.scoreboard.data.ScoreboardGamesApiModel
import kotlinx.coroutines.flow.Flow
import timber.log.Timber

class ScoreboardGamesRepository(
    private val service: ScoreboardGamesApiService,
    private val poller: ScoreboardGamesPoller
) {
    suspend fun getScoreboardData(
        teamId: String?,
        refDate: String?,
        season: String?
    ): ScoreboardGamesApiModel {
        Timber.logI(TAG, "Fetch Scoreboard data.")
        return service.getScoreboardGames(teamId, refDate, season)
    }

    /**
     * Each tick runs the caller's callback, for instance a lambda calling getScoreboardData;
     * nothing polls until the returned flow is collected.
     */
    fun startScoreboardUpdates(
        delayInterval: Long,
        callback: suspend () -> ScoreboardGamesApiModel
    ): Flow<ScoreboardGamesApiModel> {
        Timber.logI(TAG, "Start Scoreboard updates.")
        return poller.poll(delayInterval, callback)
    }

    /**
     * Cancels only the collection most recently started on the shared poller.
     */
    fun stopScoreboardUpdates() {
        Timber.logI(TAG, "Stop Scoreboard updates.")
        poller.stop()
    }

    companion object {
        private val TAG: String = ScoreboardGamesRepository::class.java.simpleName
    }
}
