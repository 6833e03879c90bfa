/*
 * Declares a store of per-game score board states keyed by gamePk, each exposed as an observable
 * StateFlow, with add, update and clear operations.
 */
package com.dalrira.milb.domain.game

import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame

import kotlinx.coroutines.flow.StateFlow

interface GameStateProvider {
    val gameStates: Map<String, StateFlow<ScoreBoardGame>>

    fun putGame(gamePk: String, gameState: ScoreBoardGame)

    fun updateGame(gamePk: String, gameState: ScoreBoardGame)

    fun clearAllGames()
}
