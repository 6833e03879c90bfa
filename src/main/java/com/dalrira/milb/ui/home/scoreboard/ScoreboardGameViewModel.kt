/*
 * Streams one game's scoreboard data into this ViewModel's content state, and also builds click
 * analytics for product buttons and passes playback endpoint lookups to a CommerceAndMediaManager.
 * The game key set by setGamePk is read only when load() launches its collector, so setGamePk must
 * come first. load() keeps a single Job: each call cancels the previous collection before starting
 * a new one. Each provider emission is wrapped in ScoreboardGameState.Default for observers of
 * StatefulViewModel.
 */
package com.dalrira.milb.ui.home.scoreboard

import android.app.Application

import androidx.lifecycle.viewModelScope

import com.dalrira.milb.app.MilbApplication
import com.dalrira.milb.domain.game.GameStateProvider
import com.dalrira.milb.domain.paywall.CommerceAndMediaManager
import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame
import com.dalrira.milb.ui.StatefulViewModel
import com.dalrira.milb.utility.AnalyticAction

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ScoreboardGameViewModel(
    application: Application
):
    StatefulViewModel<ScoreboardGameViewModel.ScoreboardGameState, ScoreboardGameViewModel.ScoreboardGameEvent>(application) {

    /**
     * Read eagerly at construction; the cast throws ClassCastException if the Application is not a
     * MilbApplication.
     */
    private val analyticManager = (getApplication<Application>() as MilbApplication).analyticManager
    private val commerceAndMediaManager = CommerceAndMediaManager()
    /**
     * Lazy, so the provider is first fetched when load() runs, not when the ViewModel is built.
     */
    private val gameStateProvider: GameStateProvider by lazy {
        (getApplication<Application>() as MilbApplication).gameStateProvider
    }

    /**
     * Changing this after load() does not switch the running collector; call load() again to
     * follow the new game.
     */
    private var gamePk: String = ""

    fun setGamePk(gamePk: String) {
        this.gamePk = gamePk
    }

    private var loadJob: Job? = null

    fun load() {
        // Cancelling first keeps at most one collector alive, so two games never emit into the
        // same state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Nothing to observe when the provider has no state for this game
            gameStateProvider.gameStates[gamePk]?.collect {
                // Every emission from the provider replaces the content state. Collection lasts
                // until the next load() or the end of viewModelScope.
                emitContentState(ScoreboardGameState.Default(it))
            }
        }
    }

    fun trackProductButtonSelectAction(productButtonText: String,
                                       url: String,
                                       productButtonIndex: Int,
                                       clubFullName: String,
                                       teamID: String,
                                       gameMatchup: String,
                                       gameState: String?,
                                       gameStatus: String?
    ) {
        // Both club name and button text are lowercased, e.g. club "Durham Bulls" and button
        // "Watch" give "milb first pitch : team page : durham bulls : scoreboard : watch click".
        val trackingName =
            "milb first pitch : team page : ${clubFullName.lowercase()} : scoreboard : ${productButtonText.lowercase()} click"
        analyticManager.trackAction(
            actionName = trackingName,
            analyticsObject = AnalyticAction().apply {
                actionName = trackingName
                actionTitle = productButtonText
                actionElementTargetUrl = url
                // The analytics object stores the index as text, so 0 becomes "0".
                actionIndex = productButtonIndex.toString()
                actionElementLinkText = "scoreboard"
                clubName = clubFullName
                teamId = teamID
                this.gameMatchup = gameMatchup
                this.gameState = gameState
                this.gameStatus = gameStatus
            }
        )
    }

    /**
     * Takes its own gamePk argument and ignores the one set by setGamePk.
     */
    fun getPlaybackUrlEndpointUrl(gamePk: String):String {
        return commerceAndMediaManager.getPlaybackUrlEndpointUrl(gamePk)
    }

    sealed interface ScoreboardGameEvent {
        data object Default : ScoreboardGameEvent
    }

    sealed interface ScoreboardGameState {
        data class Default(val gameState: ScoreBoardGame) :
            ScoreboardGameState
    }
}
