/*
 * Keeps an in-memory map from gamePk to a MutableStateFlow of that game's score board, so
 * observers of one game's flow see its later states.
 */
package com.dalrira.milb.domain.game

import com.dalrira.milb.model.scoreboardmodel.ScoreBoardGame

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class MilbGameStateProvider : GameStateProvider {
    private val _gameStates = mutableMapOf<String, MutableStateFlow<ScoreBoardGame>>()
    override val gameStates: Map<String, MutableStateFlow<ScoreBoardGame>> = _gameStates

    override fun putGame(gamePk: String, gameState: ScoreBoardGame) {
        // A known key reuses its existing flow instead of replacing it, so collectors already
        // holding that flow keep receiving updates.
        if (_gameStates.containsKey(gamePk)) {
            updateGame(gamePk, gameState)
        } else {
            _gameStates[gamePk] = MutableStateFlow(gameState)
        }
    }

    override fun updateGame(gamePk: String, gameState: ScoreBoardGame) {
        // Unknown keys are ignored; only putGame creates entries.
        _gameStates[gamePk]?.update { gameState }
    }

    override fun clearAllGames() {
        // Collectors still holding removed flows get no further updates.
        _gameStates.clear()
    }
}
